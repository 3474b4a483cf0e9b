// Stand-in for androidx.appcompat.app.ActionBar: the calls the screens make on their action bar.
// It runs over one of the framework's; WindowDecorActionBar and ToolbarActionBar extend it.
package androidx.appcompat.app;

public abstract class ActionBar {

    /**
     * Every call forwards to this framework bar, whereas AppCompat's action bars draw their own
     * views.
     */
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    /** onDestroy: nothing to release; the framework drops its bar when another takes its place. */
    public void onDestroy() {
    }
}
