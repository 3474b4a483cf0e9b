/*
 * Gives the shared MeasurementTrackerDatabase a type in the measurement store and adds nothing
 * beyond passing the context up.
 */
package measurement.store;

import android.content.Context;

import database.MeasurementTrackerDatabase;

/**
 * The app's measurement database; Database.open gives a connection to it.
 */
public final class AppDataSource extends MeasurementTrackerDatabase {
    public AppDataSource(Context context) {
        super(context);
    }
}
