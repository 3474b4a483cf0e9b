// Stand-in for AppCompat's WindowDecorActionBar (c.p_2): the action bar that the window's theme
// supplies.
package c;

public class p_2 extends a_2 {

    p_2(android.app.ActionBar bar) {
        super(bar);
    }
}
