/*
 * Shows a date-picker dialog for the measurement editor and reports the chosen date to the hosting
 * MeasurementEditorActivity. onCreateDialog resolves a time zone and a starting date, taking saved
 * state first, then fragment arguments, then today, and seeds the picker with it.
 * onSaveInstanceState writes the picker's current date under the same key, so a recreated dialog
 * keeps the user's unsaved choice. onClick reads the picker and passes the date to the activity
 * captured in onAttach; onDetach clears that reference.
 */
package app.measurement.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import args.ArgumentReader;
import com.velderia.measurementtracker.R;
import com.velderia.measurementtracker.app.measurement.editor.MeasurementEditorActivity;
import database.Database;
import app.datetime.LocalDateValue;
import app.datetime.ZoneValue;
import app.util3.ByteUtil;
import registry.ClassRegistry;

public final class DatePickerDialogFragment extends androidx.fragment.app.DialogFragment implements DialogInterface.OnClickListener {

    static {
        // Runs once, when the class is first initialized, registering it with ClassRegistry.
        ClassRegistry.register(DatePickerDialogFragment.class);
    }

    public static final String TAG = DatePickerDialogFragment.class.getName();

    /**
     * Set only when the host is a MeasurementEditorActivity; it stays null otherwise and becomes
     * null again after detach, and a null value makes button clicks do nothing.
     */
    public MeasurementEditorActivity editorActivity;
    /**
     * Used both for the default date and for the Today button, so both agree on what "today" is.
     */
    public ZoneValue timeZone;
    public DatePicker datePicker;
    public LocalDateValue measurementDate;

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
        int year = datePicker.getYear();
        // DatePicker months run 0–11 while LocalDateValue takes 1–12, so a picker value of 2
        // becomes March (3).
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();
        LocalDateValue measurementDate = new LocalDateValue(year, month, day);
        state.putSerializable("measurementDate", measurementDate);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.date);
        View view = ByteUtil.inflateView(getContext(), R.layout.dialog_fragment_date_picker);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, this);
        builder.setNeutralButton(R.string.today, this);
        // A missing "timeZone" argument falls back to the database's current zone.
        timeZone = ArgumentReader.get(getArguments(), "timeZone", null);
        if (timeZone == null) {
            timeZone = Database.currentZone();
        }
        datePicker = view.findViewById(R.id.date_picker);
        // Saved state wins over the arguments, so after recreation the dialog shows the date the
        // user had picked rather than the one it opened with.
        measurementDate = (LocalDateValue) ArgumentReader.get(savedInstanceState, "measurementDate");
        if (measurementDate == null) {
            measurementDate = ArgumentReader.get(getArguments(), "measurementDate", null);
            if (measurementDate == null) {
                measurementDate = LocalDateValue.today(timeZone);
            }
        }
        int year = measurementDate.date.getYear();
        int month = measurementDate.date.getMonthValue();
        int day = measurementDate.date.getDayOfMonth();
        // Converts back to the picker's zero-based month; with a null listener, picker changes are
        // only read when a button is pressed or state is saved.
        datePicker.init(year, month - 1, day, null);

        return builder.create();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clicks are dropped when no editor activity is attached; Cancel matches no case and only
        // closes the dialog.
        if (editorActivity == null) {
            return;
        }
        switch (which) {
            case Dialog.BUTTON_POSITIVE: {
                int year = datePicker.getYear();
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                LocalDateValue date = new LocalDateValue(year, month, day);
                if (editorActivity != null) {
                    editorActivity.onDateSelected(date);
                }
                break;
            }
            case Dialog.BUTTON_NEUTRAL: {
                // Today ignores the picker and takes the current date in the resolved zone.
                LocalDateValue today = LocalDateValue.today(timeZone);
                if (editorActivity != null) {
                    editorActivity.onDateSelected(today);
                }
                break;
            }
        }
    }
}
