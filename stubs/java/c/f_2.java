// Stand-in for AppCompatDelegateImpl (c.f_2): holds an AppCompatActivity's action bar, window and
// window callback under the field names the code reaches.
package c;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public class f_2 {

    /** The host activity. */
    public final Object e;
    /** The host's window. */
    public final Window g;
    /** The host's own window callback. */
    public final Window.Callback h_3;
    /** The action bar. */
    public a_2 j;
    /** The menu inflater, dropped when the action bar changes. */
    public MenuInflater k;
    /** The title, for a host that is no activity. */
    public CharSequence l;

    public f_2(Activity activity) {
        e = activity;
        g = activity.getWindow();
        h_3 = g.getCallback();
    }

    /** Takes the window's own action bar, if the theme gives one and no other is set. */
    public void C() {
        if (j == null) {
            android.app.ActionBar bar = ((Activity) e).getActionBar();
            if (bar != null) {
                j = new p_2(bar);
            }
        }
    }

    /** Invalidates the options menu, so it is built again in the current action bar. */
    public void g() {
        ((Activity) e).invalidateOptionsMenu();
    }
}
