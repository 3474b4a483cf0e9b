/*
 * Shows one day's measurements as a list dialog: each row is built from the arguments, and a tap
 * hands the chosen measurement to the host activity. The host must implement DateConsumerFactory
 * and is reached through the holder registered under clientId. The dialog keeps no state of its
 * own; everything is read from the arguments each time it is created.
 */
package e2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.calendar.DateConsumerFactory;
import app.datetime.LocalDateValue;
import app.datetime.ZoneValue;
import app.datetime.convert.DateTimeConverter;

import args.ArgumentReader;
import database.Database;
import format.LabelFormatter;
import model.Measurement;

import java.util.List;

/**
 * The measurements of one day (arguments measurementDate and measurementList). Tapping one opens
 * it in the editor through the host's activity holder for the clientId argument.
 */
public final class MeasurementListFragment extends DialogFragment {
    public static final String TAG = "e2.MeasurementListFragment";

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = requireArguments();
        final LocalDateValue date = (LocalDateValue) ArgumentReader.get(arguments, "measurementDate");
        final List<Measurement> measurements = (List<Measurement>) ArgumentReader.get(arguments, "measurementList");
        // -1 when the argument is missing.
        final int clientId = arguments.getInt("clientId", -1);
        final LabelFormatter formatter = new LabelFormatter(requireContext());
        // Times are shown in the device's current zone, not in the zone each measurement was
        // stored with.
        final ZoneValue zone = Database.currentZone();

        // labels[i] belongs to measurements.get(i); the click handler relies on this to map which
        // back to a measurement.
        final String[] labels = new String[measurements.size()];
        for (int i = 0; i < labels.length; i++) {
            final Measurement measurement = measurements.get(i);
            // Example: 14:05, value " 72.5 " and unit "kg" give "14:05  72.5 kg".
            labels[i] = formatter.timeLabel(measurement.dateTimeIn(zone)) + "  "
                    + formatter.codeLabel(measurement.value) + " " + LabelFormatter.format(measurement.target.unit);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(formatter.dateLabel(DateTimeConverter.toLocalDateTime(date)))
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final DateConsumerFactory host = (DateConsumerFactory) getActivity();
                        // The activity is null once the fragment is detached, and no holder may be
                        // registered for clientId; in either case the tap does nothing.
                        if (host != null && host.getActivityHolder(clientId) != null) {
                            host.getActivityHolder(clientId).activity.openMeasurementEditor(measurements.get(which));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
