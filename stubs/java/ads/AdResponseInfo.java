// Stand-in for the Google Mobile Ads ResponseInfo.
package ads;

public class AdResponseInfo {
}
