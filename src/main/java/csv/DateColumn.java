/*
 * Renders a measurement's date-time, converted into the zone held by CsvColumns.
 */
package csv;

import com.velderia.measurementtracker.R;

import model.Measurement;

import app.datetime.LocalDateTimeValue;
import app.datetime.LocalDateValue;
import app.datetime.TimeOfDay;

import com.velderia.measurementtracker.app.csv_export.CsvExportActivity;

import java.time.format.DateTimeFormatter;

public final class DateColumn extends CsvColumns.BaseColumn {

    public final CsvColumns owner;

    public DateColumn(CsvColumns owner, CsvExportActivity activity) {
        super(activity, R.string.csv_column_date);
        this.owner = owner;
    }

    @Override
    public final String getValue(Measurement metreg) {
        final LocalDateTimeValue utcDateTime = metreg.dateTimeIn(owner.zone);
        final StringBuilder date = new StringBuilder();
        final LocalDateValue localDate = utcDateTime.toLocalDate();
        // The date part is always written as yyyy-MM-dd.
        date.append(localDate.date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));

        // HH:mm is appended after a space only when timeRespected is set. Entries without a
        // meaningful time therefore show the date alone.
        if (metreg.timeRespected) {
            date.append(' ');
            Object timeOfDay = TimeOfDay.MIDNIGHT;
            date.append(utcDateTime.dateTime.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm")));
        }

        return date.toString();
    }
}
