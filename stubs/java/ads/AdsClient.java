// Stand-in for the Google Mobile Ads client singleton, as far as its flag reader goes.
package ads;

public final class AdsClient {
    public static final AdsClient instance = new AdsClient();

    public final FlagReader flags = new FlagReader();
}
