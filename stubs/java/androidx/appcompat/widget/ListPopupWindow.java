// Stand-in for appcompat ListPopupWindow.
package androidx.appcompat.widget;

import app.widget.PopupListView;

public class ListPopupWindow {
    public boolean isShowing() {
        // Always false here, whereas AppCompat reports whether the popup is shown.
        return false;
    }

    public void dismiss() {
    }

    public PopupListView getListView() {
        return null;
    }
}
