package measurement.store;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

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
        return (Measurement2) SqlExecutor.queryFirst(Measurement2RowMapper.INSTANCE, db,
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
