package measurement.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import database.CursorReader;
import database.TransactionRunner;

import model.Measurement2;

/**
 * Loads one measurements row with all 9 columns as a Measurement2, or null when there is no row
 * with that id.
 */
public final class MeasurementByIdQuery implements TransactionRunner.ResultTransactionBlock<Measurement2>
{
    public final long measurementId;

    public MeasurementByIdQuery(long measurementId)
    {
        this.measurementId = measurementId;
    }

    @Override
    public Measurement2 run(SQLiteDatabase db)
    {
        return (Measurement2) SqlExecutor.queryFirst(new CursorReader<Measurement2>()
                {
                    @Override
                    public Measurement2 read(Cursor cursor)
                    {
                        return new Measurement2(cursor.getLong(0), cursor.getLong(1), cursor.getInt(2) == 1,
                                cursor.isNull(3) ? null : cursor.getString(3), cursor.getString(4),
                                cursor.getString(5), cursor.getLong(6), cursor.getLong(7), cursor.getLong(8));
                    }
                }, db,
                "SELECT measurement_id       " +
                ",measurement_timestamp       " +
                ",measurement_time_respected       " +
                ",measurement_time_zone       " +
                ",measured_value       " +
                ",measurement_remarks       " +
                ",measurement_target_id       " +
                ",when_created       " +
                ",last_modified   " +
                "FROM measurements  " +
                "WHERE measurement_id   = ? ",
                /* 0 */ measurementId);
    }
}
