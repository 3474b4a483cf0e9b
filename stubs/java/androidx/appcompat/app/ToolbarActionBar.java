// Stand-in for androidx.appcompat.app.ToolbarActionBar: makes a Toolbar the activity's action bar, so
// the options menu and the title show in it.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBar extends ActionBar {

    /** The window callback that serves the toolbar's menu. */
    public final Window.Callback mWindowCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        super(install(toolbar, (Activity) callback));
        this.mWindowCallback = ((Activity) callback).getWindow().getCallback();
        bar.setTitle(title);
    }

    private static android.app.ActionBar install(Toolbar toolbar, Activity activity) {
        // Installs the toolbar through the framework's setActionBar, whereas AppCompat drives the
        // Toolbar itself through a wrapper.
        activity.setActionBar(toolbar);
        return activity.getActionBar();
    }
}
