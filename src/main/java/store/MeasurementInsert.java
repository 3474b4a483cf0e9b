/*
 * A transaction block that writes one measurement row. run binds the record's fields and the
 * target id into an INSERT through StatementExecutor and returns the rowid.
 */
package store;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import statements.StatementExecutor;

import database.LongBinder;
import database.TransactionRunner;

import model.MeasurementRecord;

/**
 * Inserts one measurements row for the given target with every column taken from the
 * MeasurementRecord, including its created and modified times; returns the new row's id.
 */
public final class MeasurementInsert implements TransactionRunner.ResultTransactionBlock<Long>
{
    /**
     * Row id of the measurement target that the new row belongs to, bound to
     * measurement_target_id.
     */
    public final long targetId;
    /**
     * Source of every other column; a null time zone, value or remarks is bound as SQL NULL by
     * SqlExecutor.textBinder.
     */
    public final MeasurementRecord measurement;

    public MeasurementInsert(long targetId, MeasurementRecord measurement)
    {
        this.targetId = targetId;
        this.measurement = measurement;
    }

    @Override
    public Long run(SQLiteDatabase database)
    {
        // The binders below follow the column list one to one, so adding a column means adding a
        // placeholder and a binder at the same position.
        MeasurementRecord data = measurement;
        // The flag is stored as 1 or 0 to match the == 1 check in MeasurementCursorReader.
        return StatementExecutor.insert(database, "INSERT INTO measurements" +
                "(measurement_timestamp, measurement_time_respected, measurement_time_zone, measured_value, measurement_remarks, measurement_target_id, when_created, last_modified) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?) ",
                new LongBinder(data.timestamp),
                new LongBinder(data.timeRespected ? 1 : 0),
                SqlExecutor.textBinder(data.timeZone),
                SqlExecutor.textBinder(data.value),
                SqlExecutor.textBinder(data.remarks),
                new LongBinder(targetId),
                new LongBinder(data.created),
                new LongBinder(data.modified)
        );
    }
}
