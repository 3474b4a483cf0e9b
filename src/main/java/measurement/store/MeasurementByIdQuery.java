/*
 * Fetches one full measurements row by id inside a transaction block and builds the result with
 * MeasurementRecordRowMapper.
 */
package measurement.store;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import database.TransactionRunner;

import model.MeasurementRecord;

/**
 * Loads one measurements row with all 9 columns as a MeasurementRecord, or null when there is no row
 * with that id.
 */
public final class MeasurementByIdQuery implements TransactionRunner.ResultTransactionBlock<MeasurementRecord>
{
    public final long measurementId;

    public MeasurementByIdQuery(long measurementId)
    {
        this.measurementId = measurementId;
    }

    @Override
    public MeasurementRecord run(SQLiteDatabase db)
    {
        // The column order must match MeasurementRecordRowMapper, which reads by position: index 7
        // is when_created and 8 is last_modified. measurement_id is the only bound argument, and
        // matching on it yields at most one row.
        return (MeasurementRecord) SqlExecutor.queryFirst(MeasurementRecordRowMapper.INSTANCE, db,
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
