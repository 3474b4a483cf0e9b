// Stand-in for the Google Mobile Ads AdError and its internal form.
package mediation;

public class LoadError {
    public Object toInternal() {
        return null;
    }
}
