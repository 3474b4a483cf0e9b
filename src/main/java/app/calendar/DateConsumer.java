/*
 * One-method callback; MeasurementCalendarLauncher calls it with the day the user set.
 */
package app.calendar;

import app.datetime.LocalDateValue;

/**
 * Takes the day picked in the calendar.
 */
public interface DateConsumer {
    void onDateSelected(LocalDateValue date);
}
