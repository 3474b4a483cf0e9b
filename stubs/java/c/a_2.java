// Stand-in for AppCompat's internal action bar base (c.a_2): an ActionBar over one of the
// framework's, with h() = onDestroy.
package c;

import androidx.appcompat.app.ActionBar;

public class a_2 extends ActionBar {

    final android.app.ActionBar bar;

    a_2(android.app.ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    @Override
    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    /** onDestroy: nothing to release; the framework drops its bar when another takes its place. */
    public void h() {
    }
}
