/*
 * Wraps a PopupMenu anchored to a view in the measurement editor and turns a tapped item into a
 * TimeOfDay. That time goes to onTimeSelected on the MeasurementEditorActivity reached through the
 * activity of the given EditorHolder. The constructor creates the popup and exposes its menu
 * through a field so the caller can add items, and the object registers itself as the click
 * listener.
 */
package app.measurement.editor;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.velderia.measurementtracker.app.measurement.editor.MeasurementEditorActivity;
import app.datetime.TimeOfDay;
import editor.EditorHolder;
import registry.ClassRegistry;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

public final class TimePopupMenu implements PopupMenu.OnMenuItemClickListener {

    static {
        ClassRegistry.register(TimePopupMenu.class);
    }

    /**
     * May be null, in which case a click still builds the time but notifies no activity.
     */
    public final EditorHolder callback;
    public final PopupMenu popupMenu;
    /**
     * Items added here must use the id scheme that onMenuItemClick decodes.
     */
    public final Menu menu;

    public TimePopupMenu(MeasurementEditorActivity activity, View view, EditorHolder callback) {
        popupMenu = new PopupMenu(activity, view);
        menu = popupMenu.getMenu();
        this.callback = callback;
        popupMenu.setOnMenuItemClickListener(this);
    }

    // Item ids encode a time as hour * 100 + minute; -1 stands for the current time.
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        TimeOfDay time;
        if (item.getItemId() == -1) {
            // Uses the system default time zone; the true flag marks this as the current time, as
            // the dialog's Now button does.
            LocalTime now = LocalTime.now().truncatedTo(ChronoUnit.MILLIS);
            time = new TimeOfDay(now);
            if (callback != null) {
                ((MeasurementEditorActivity) callback.activity).onTimeSelected(time, true);
            }
        } else {
            int value = item.getItemId();
            // For example, id 1430 gives hour 14 and minute 30, and id 905 gives 9:05.
            int hour = value / 100;
            int minute = value % 100;
            time = new TimeOfDay(hour, minute);
            if (callback != null) {
                ((MeasurementEditorActivity) callback.activity).onTimeSelected(time, false);
            }
        }
        // Returns true in both branches, so every item click counts as handled.
        return true;
    }
}
