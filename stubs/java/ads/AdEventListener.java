// Stand-in for the Google Mobile Ads AdListener.
package ads;

public abstract class AdEventListener {
}
