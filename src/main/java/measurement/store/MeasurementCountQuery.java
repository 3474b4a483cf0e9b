/*
 * Counts every measurements row whatever its target; COUNT(*) without a WHERE always yields one
 * row, 0 for an empty table.
 */
package measurement.store;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import database.IntReader;
import database.TransactionRunner;

/**
 * The number of measurements of all targets.
 */
public final class MeasurementCountQuery implements TransactionRunner.ResultTransactionBlock<Integer>
{
    @Override
    public Integer run(SQLiteDatabase db)
    {
        return (Integer) SqlExecutor.queryFirst(IntReader.INSTANCE, db, "SELECT COUNT(*) FROM measurements");
    }
}
