// Stand-in for a Google Mobile Ads Dagger component wrapper.
package E1;

public class b_2 {
}
