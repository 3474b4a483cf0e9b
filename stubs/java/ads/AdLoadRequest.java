// Stand-in for the Google Mobile Ads AdRequest and its internal request.
package ads;

public class AdLoadRequest {
    public Object internalRequest;
}
