// Stand-in for the Google Mobile Ads internal loader of a BaseAdView.
package ads;

public class AdViewLoader {
    /**
     * Requests nothing in this stub; the library's loader sends the ad request.
     */
    public void loadAd(Object request) {
    }
}
