/*
 * A transaction block that rewrites the editable columns of one measurements row from a
 * MeasurementRecord, matched by its id.
 */
package measurement.store;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import statements.StatementExecutor;

import database.Binders;
import database.LongBinder;
import database.TransactionRunner;

import model.MeasurementRecord;

/**
 * Writes an edited MeasurementRecord back to its measurements row; when_created and the target stay as
 * stored.
 */
public final class MeasurementUpdate implements TransactionRunner.TransactionBlock
{
    public final MeasurementRecord measurement;

    public MeasurementUpdate(MeasurementRecord measurement)
    {
        this.measurement = measurement;
    }

    @Override
    public void run(SQLiteDatabase database)
    {
        // last_modified is taken from data.modified as given; nothing here stamps the current
        // time, so the caller sets it before running the block.
        MeasurementRecord data = measurement;
        // Binders follow the placeholders one for one, seven each, so reordering either side
        // writes values into the wrong columns. The boolean is stored as 1 or 0, the form the
        // cursor readers test with == 1.
        StatementExecutor.update(database, "UPDATE measurements" +
                "    SET measurement_timestamp       = ? " +
                "       ,measurement_time_respected  = ? " +
                "       ,measurement_time_zone       = ? " +
                "       ,measured_value              = ? " +
                "       ,measurement_remarks         = ? " +
                "       ,last_modified               = ? " +
                "  WHERE measurement_id   = ? ",
                new LongBinder(data.timestamp),
                new LongBinder(data.timeRespected ? 1 : 0),
                SqlExecutor.textBinder(data.timeZone),
                SqlExecutor.textBinder(data.value),
                SqlExecutor.textBinder(data.remarks),
                new LongBinder(data.modified),
                Binders.binderFor(data.id)
        );
    }
}
