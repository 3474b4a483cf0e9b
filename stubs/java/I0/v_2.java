// Stand-in for a Google Mobile Ads Dagger provider.
package I0;

public class v_2 {
    public v_2(Object... args) {
    }
}
