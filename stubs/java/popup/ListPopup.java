// Stand-in for appcompat ListPopupWindow.
package popup;

import app.widget.PopupListView;

public class ListPopup {
    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }

    public PopupListView getListView() {
        return null;
    }
}
