// Stand-in for appcompat DropDownListView.
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

public class PopupListView extends ListView {
    public PopupListView(Context context) {
        super(context);
    }

    /**
     * Returns false for every event and pointer id and leaves the list untouched, so each
     * forwarded touch counts as unhandled.
     */
    public boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        return false;
    }
}
