/*
 * Formats dates, times, months and values for display with java.time patterns in the default
 * locale; only timeLabel reads a setting from the context.
 */
package format;

import android.content.Context;

import app.datetime.LocalDateTimeValue;
import app.datetime.YearMonthValue;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/**
 * Texts that the screens show for a measurement.
 */
public final class LabelFormatter {
    public final Context context;

    public LabelFormatter(Context context) {
        this.context = context;
    }

    /**
     * The date with its weekday, in the device's style.
     */
    public String dateLabel(LocalDateTimeValue dateTime) {
        // Two formatters are joined: the abbreviated weekday with ", ", then the medium localized
        // date.
        return DateTimeFormatter.ofPattern("EEE, ").format(dateTime.dateTime)
                + DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(dateTime.dateTime);
    }

    /**
     * The date in the device's short style, for chart axes.
     */
    public String shortDateLabel(LocalDateTimeValue dateTime) {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(dateTime.dateTime);
    }

    /**
     * The month's name and year.
     */
    public String monthLabel(YearMonthValue yearMonth) {
        // LLLL is the stand-alone month name, the form used when the month stands without a day.
        return DateTimeFormatter.ofPattern("LLLL yyyy").format(yearMonth.yearMonth);
    }

    /**
     * The time of day, with 24 hours or AM/PM as the device is set.
     */
    public String timeLabel(LocalDateTimeValue dateTime) {
        // Example: 14:05 gives "14:05" on a 24-hour device and "2:05 PM" otherwise.
        String pattern = android.text.format.DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        return DateTimeFormatter.ofPattern(pattern).format(dateTime.dateTime);
    }

    /**
     * The value as stored, trimmed.
     */
    public String codeLabel(String value) {
        // Null passes through as null, unlike format, which turns null into "".
        return value == null ? null : value.trim();
    }

    /**
     * A unit or remark for display; null shows as "".
     */
    public static String format(String text) {
        return text == null ? "" : text;
    }
}
