/*
 * Runs one SQL query inside a transaction block to fetch a target's numerically smallest value.
 */
package measurement.store;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import database.StringReader;
import database.TransactionRunner;

/**
 * The smallest value of one target by number (values are stored as text), or null without
 * measurements.
 */
public final class MinValueQuery implements TransactionRunner.ResultTransactionBlock<String>
{
    public final long targetId;

    public MinValueQuery(long targetId)
    {
        this.targetId = targetId;
    }

    @Override
    public String run(SQLiteDatabase db)
    {
        // Ascending by numeric cast puts "9" before "10"; text that is not a number casts to 0, so
        // it sorts before any positive value.
        return (String) SqlExecutor.queryFirst(StringReader.INSTANCE, db,
                "SELECT measured_value FROM measurements WHERE measurement_target_id = ? " +
                "ORDER BY CAST(measured_value AS REAL) ASC LIMIT 1", targetId);
    }
}
