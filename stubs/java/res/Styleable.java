// Stand-in for Material's R.styleable text appearance arrays.
package res;

public class Styleable {
    public static final int[] TEXT_APPEARANCE = new int[0];
    public static final int[] TEXT_APPEARANCE_MATERIAL = new int[0];
}
