// Stand-in for androidx.appcompat.app.ActionBar: the calls the screens make on their action bar.
package androidx.appcompat.app;

public abstract class ActionBar {

    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);
}
