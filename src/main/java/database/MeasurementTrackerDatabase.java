/*
 * Opens the local SQLite database named measurementtracker at schema version 3 through a nested
 * SQLiteOpenHelper, and keeps the Context the database was built with. A fresh install creates the
 * version-1 tables for measurement targets and measurements, seeds one target, and then runs the
 * same upgrade steps an old install would. Both paths therefore end with the same schema.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class MeasurementTrackerDatabase implements DatabaseHost {
    public final class MeasurementDbHelper extends SQLiteOpenHelper {
        public MeasurementDbHelper(Context context) {
            // Version 3 is the schema version. Raising it makes SQLiteOpenHelper call onUpgrade
            // with the version already stored on the device.
            super(context, "measurementtracker", null, 3);
        }

        @Override public final void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE measurement_targets (   measurement_target_id        INTEGER PRIMARY KEY  ,measurement_target_name      TEXT    NOT NULL  ,unit_of_measurement          TEXT    NOT NULL  ,measurement_time_respected   INTEGER NOT NULL  ,when_created                 INTEGER NOT NULL  ,last_modified                INTEGER NOT NULL ) ");
            db.execSQL("CREATE TABLE measurements (   measurement_id               INTEGER PRIMARY KEY  ,measurement_timestamp        INTEGER NOT NULL  ,measurement_time_respected   INTEGER NOT NULL  ,measured_value               TEXT    NOT NULL  ,measurement_remarks          TEXT    NOT NULL  ,measurement_target_id        INTEGER NOT NULL  ,when_created                 INTEGER NOT NULL  ,last_modified                INTEGER NOT NULL ) ");
            // Seeds target id 1 with an empty name, unit kg, and zero for the time flag and both
            // timestamps.
            db.execSQL("INSERT INTO measurement_targets VALUES(1, '', 'kg', 0, 0, 0)");
            // Bring the freshly created version-1 schema up to the current version
            onUpgrade(db, 1, 3);
        }

        @Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Each step is guarded by the oldest version that lacks it. Upgrading from 1 runs both
            // steps, upgrading from 2 only creates the hidden-targets table, and a downgrade does
            // nothing.
            if (oldVersion < newVersion) {
                if (oldVersion < 2) {
                    // The new column is nullable and has no default, so rows that already exist
                    // read a null time zone.
                    db.execSQL("ALTER TABLE measurements ADD COLUMN   measurement_time_zone        TEXT ");
                }
                if (oldVersion < 3) {
                    db.execSQL("CREATE TABLE hidden_measurement_targets (   measurement_target_id        INTEGER PRIMARY KEY ) ");
                }
            }
        }
    }


    public final Context context;

    public MeasurementTrackerDatabase(Context context) {
        this.context = context;
    }
}
