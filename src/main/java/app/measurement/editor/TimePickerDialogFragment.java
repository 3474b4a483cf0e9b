/*
 * Shows a 24-hour time-picker dialog for the measurement editor and reports the chosen time to the
 * hosting MeasurementEditorActivity. onCreateDialog resolves a time zone and a starting time,
 * taking saved state first, then fragment arguments, then the current time, and sets the picker's
 * hour and minute. onSaveInstanceState stores the picker's hour and minute under the same key, so
 * recreation keeps an unsaved choice. onClick sends the picked time, or the current time for Now,
 * to the activity captured in onAttach; onDetach clears it.
 */
package app.measurement.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import args.ArgumentReader;
import com.velderia.measurementtracker.R;
import com.velderia.measurementtracker.app.measurement.editor.MeasurementEditorActivity;
import database.Database;
import app.datetime.TimeOfDay;
import app.datetime.ZoneValue;
import app.util3.ByteUtil;
import registry.ClassRegistry;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

public final class TimePickerDialogFragment extends androidx.fragment.app.DialogFragment implements DialogInterface.OnClickListener {

    static {
        // Runs once, when the class is first initialized, registering it with ClassRegistry.
        ClassRegistry.register(TimePickerDialogFragment.class);
    }

    public static final String TAG = TimePickerDialogFragment.class.getName();

    public MeasurementEditorActivity editorActivity;
    /**
     * Used for both the default time and the Now button, so they read the same clock zone.
     */
    public ZoneValue timeZone;
    public TimePicker timePicker;
    public TimeOfDay measurementTime;

    @Override
    public final void onAttach(androidx.fragment.app.FragmentActivity activity) {
        super.onAttach(activity);
        if (activity instanceof MeasurementEditorActivity) {
            editorActivity = (MeasurementEditorActivity) activity;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        editorActivity = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // getCurrentHour gives 0–23 whatever the display mode, so the value goes straight into
        // TimeOfDay.
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        TimeOfDay measurementTime = new TimeOfDay(hour, minute);
        state.putSerializable("measurementTime", measurementTime);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.time);
        View view = ByteUtil.inflateView(getContext(), R.layout.dialog_fragment_time_picker);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, this);
        builder.setNeutralButton(R.string.now, this);
        timeZone = ArgumentReader.get(getArguments(), "timeZone", null);
        if (timeZone == null) {
            timeZone = Database.currentZone();
        }
        timePicker = view.findViewById(R.id.time_picker);
        // Saved state wins over the arguments, so a recreated dialog shows what the user had
        // picked.
        measurementTime = (TimeOfDay) ArgumentReader.get(savedInstanceState, "measurementTime");
        if (measurementTime == null) {
            measurementTime = ArgumentReader.get(getArguments(), "measurementTime", null);
            if (measurementTime == null) {
                // The current time is truncated to milliseconds before being wrapped, but only its
                // hour and minute reach the picker.
                LocalTime now = LocalTime.now(timeZone.zone).truncatedTo(ChronoUnit.MILLIS);
                measurementTime = new TimeOfDay(now);
            }
        }
        // Set before the hour and minute, so a value such as 14:05 shows as 14:05 rather than 2:05
        // PM.
        timePicker.setIs24HourView(true);
        int hour = measurementTime.time.getHour();
        int minute = measurementTime.time.getMinute();
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);

        return builder.create();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (editorActivity == null) {
            return;
        }
        switch (which) {
            case Dialog.BUTTON_POSITIVE: {
                int hour = timePicker.getCurrentHour();
                int minute = timePicker.getCurrentMinute();
                TimeOfDay time = new TimeOfDay(hour, minute);
                if (editorActivity != null) {
                    // The flag is false for a time read from the picker and true for the Now
                    // button.
                    editorActivity.onTimeSelected(time, false);
                }
                break;
            }
            case Dialog.BUTTON_NEUTRAL: {
                // Now ignores the picker and takes the current time in the resolved zone.
                LocalTime now = LocalTime.now(timeZone.zone).truncatedTo(ChronoUnit.MILLIS);
                TimeOfDay time = new TimeOfDay(now);
                if (editorActivity != null) {
                    editorActivity.onTimeSelected(time, true);
                }
                break;
            }
        }
    }
}
