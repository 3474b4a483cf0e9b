/*
 * Shows a DatePickerDialog opened on a focus date and delivers the picked day to the hosting
 * activity. show stores the date and client id 1 in the fragment arguments, so onCreateDialog can
 * read them again when the fragment is re-created; the date listener then asks the host for the
 * consumer of that client id.
 */
package app.calendar;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.datetime.LocalDateValue;
import app.datetime.ZoneValue;
import app.fragment.FragmentRemover;
import args.ArgumentReader;

/**
 * A calendar opened on a focus day; the picked day goes to the host's date consumer for client 1.
 * The target and the zone are the dashboard's; the day is picked as it is shown.
 */
public final class MeasurementCalendarLauncher extends DialogFragment {
    public static final String TAG = "MeasurementCalendarLauncher";

    public static void show(long measurementTargetId, ZoneValue zone, LocalDateValue focusDate, FragmentManager manager) {
        final MeasurementCalendarLauncher fragment = new MeasurementCalendarLauncher();
        final Bundle arguments = new Bundle();
        // focusDate must not be null: onCreateDialog reads its fields without a check.
        arguments.putSerializable("measurementDate", focusDate);
        arguments.putInt("clientId", 1);
        fragment.setArguments(arguments);
        FragmentRemover.showDialog(fragment, manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = requireArguments();
        final LocalDateValue focusDate = (LocalDateValue) ArgumentReader.get(arguments, "measurementDate");
        final int clientId = arguments.getInt("clientId");
        return new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // A detached fragment has no activity, and a null consumer means no receiver; in
                // both cases the pick is dropped.
                final DateConsumerFactory host = (DateConsumerFactory) getActivity();
                final DateConsumer consumer = host == null ? null : host.getDateConsumer(clientId);
                if (consumer != null) {
                    // DatePicker months count from 0 while LocalDateValue's count from 1: March
                    // arrives as 2 and is stored as 3.
                    consumer.onDateSelected(new LocalDateValue(year, month + 1, dayOfMonth));
                }
            }
        }, focusDate.date.getYear(), focusDate.date.getMonthValue() - 1, focusDate.date.getDayOfMonth());
    }
}
