package app.bottombar;

import app.state.SavedStateBase;

/**
 * Four public mutable floats, stored as given, with no range checks.
 */
public final class BottomAppBarState extends SavedStateBase implements Cloneable {
    public float cradleMargin;
    public float cradleWidth;
    public float cradleVerticalOffset;
    public float cradleRadius;
}
