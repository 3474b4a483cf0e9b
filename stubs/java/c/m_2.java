// Stand-in for AppCompat's ToolbarActionBar (c.m_2): makes a Toolbar the activity's action bar, so
// the options menu and the title show in it.
package c;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class m_2 extends a_2 {

    /** The window callback that serves the toolbar's menu. */
    public final Window.Callback c;

    public m_2(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        super(install(toolbar, (Activity) callback));
        this.c = ((Activity) callback).getWindow().getCallback();
        bar.setTitle(title);
    }

    private static android.app.ActionBar install(Toolbar toolbar, Activity activity) {
        activity.setActionBar(toolbar);
        return activity.getActionBar();
    }
}
