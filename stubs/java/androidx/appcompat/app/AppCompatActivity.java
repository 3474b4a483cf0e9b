// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity whose action bar comes
// through its delegate (c.f_2): the framework's window action bar, or a Toolbar set in its place.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private c.f_2 delegate;

    /** The delegate that holds the action bar (AppCompat's getDelegate). */
    public c.f_2 D() {
        if (delegate == null) {
            delegate = new c.f_2(this);
        }
        return delegate;
    }

    public ActionBar getSupportActionBar() {
        c.f_2 d = D();
        d.C();
        return d.j;
    }
}
