// Stand-in for androidx.core FontRequest.
package fontrequest;

public class FontQuery {
    public String id;
}
