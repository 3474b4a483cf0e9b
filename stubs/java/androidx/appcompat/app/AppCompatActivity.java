// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity whose action bar comes
// through its delegate (AppCompatDelegateImpl): the framework's window action bar, or a Toolbar set
// in its place.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private AppCompatDelegateImpl delegate;

    /** The delegate that holds the action bar (AppCompat's getDelegate). */
    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    public ActionBar getSupportActionBar() {
        AppCompatDelegateImpl d = getDelegate();
        d.initWindowDecorActionBar();
        return d.mActionBar;
    }
}
