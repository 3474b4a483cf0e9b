/*
 * Converts a date value to a date-time value at the midnight that starts the same day, through
 * java.time atStartOfDay.
 */
package app.datetime.convert;

import app.datetime.LocalDateTimeValue;
import app.datetime.LocalDateValue;

public final class DateTimeConverter {
    /**
     * The date at 00:00.
     */
    public static LocalDateTimeValue toLocalDateTime(LocalDateValue date) {
        return new LocalDateTimeValue(date.date.atStartOfDay());
    }
}
