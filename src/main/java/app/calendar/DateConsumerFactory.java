/*
 * The activity hosting MeasurementCalendarLauncher must implement this, since the launcher casts
 * its activity to it.
 */
package app.calendar;

import com.velderia.measurementtracker.app.measurement.dashboard.ActivityHolder;

/**
 * The host of the calendar and the day list: answers for a client id, or gives null.
 */
public interface DateConsumerFactory {
    DateConsumer getDateConsumer(int clientId);

    ActivityHolder getActivityHolder(int clientId);
}
