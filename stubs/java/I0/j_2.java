// Stand-in for a Google Mobile Ads Dagger provider.
package I0;

public class j_2 {
    public j_2(Object... args) {
    }
}
