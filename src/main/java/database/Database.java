/*
 * Opens SQLite connections through the app's helper and reads the device's time zone.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.datetime.ZoneValue;

import java.time.ZoneId;

import measurement.store.AppDataSource;

public final class Database {
    /**
     * Opens a new connection; the caller closes it after use. The first open creates the schema.
     */
    public static SQLiteDatabase open(AppDataSource dataSource, boolean writable) {
        // A new helper is made on every call, so each open gives a connection that the caller owns
        // and must close.
        MeasurementTrackerDatabase.MeasurementDbHelper helper = dataSource.new MeasurementDbHelper(dataSource.context);
        return writable ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    public static SQLiteDatabase open(Context context, boolean writable) {
        return open(new AppDataSource(context), writable);
    }

    /**
     * The system default zone, read anew on each call.
     */
    public static ZoneValue currentZone() {
        // The zone is never cached, so a change of the device's zone shows on the next call.
        return new ZoneValue(ZoneId.systemDefault());
    }
}
