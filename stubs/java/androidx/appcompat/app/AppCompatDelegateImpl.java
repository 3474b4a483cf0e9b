// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl: holds an AppCompatActivity's action
// bar, window and window callback under the field names the code reaches.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public class AppCompatDelegateImpl {

    /** The host activity. */
    public final Object mHost;
    /** The host's window. */
    public final Window mWindow;
    /** The host's own window callback. */
    public final Window.Callback mAppCompatWindowCallback;
    /** The action bar. */
    public ActionBar mActionBar;
    /** The menu inflater, dropped when the action bar changes. */
    public MenuInflater mMenuInflater;
    /** The title, for a host that is no activity. */
    public CharSequence mTitle;

    public AppCompatDelegateImpl(Activity activity) {
        mHost = activity;
        mWindow = activity.getWindow();
        // Takes the window's callback as it is, whereas AppCompat wraps that callback in its own
        // and installs the wrapper on the window.
        mAppCompatWindowCallback = mWindow.getCallback();
    }

    /** Takes the window's own action bar, if the theme gives one and no other is set. */
    public void initWindowDecorActionBar() {
        if (mActionBar == null) {
            android.app.ActionBar bar = ((Activity) mHost).getActionBar();
            if (bar != null) {
                mActionBar = new WindowDecorActionBar(bar);
            }
        }
    }

    /** Invalidates the options menu, so it is built again in the current action bar. */
    public void invalidateOptionsMenu() {
        ((Activity) mHost).invalidateOptionsMenu();
    }
}
