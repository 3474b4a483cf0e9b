/*
 * Delegates to MeasurementRangeQuery.query with " LIMIT 1", so the database returns at most one
 * row and the list has zero or one element.
 */
package measurement.store;

import android.database.sqlite.SQLiteDatabase;

import database.TransactionRunner;

import model.Measurement;
import model.SortOrder;

import java.util.List;

/**
 * Loads at most the first measurement, in the given order, of one target with
 * from <= timestamp < before: with Descending the latest one before, with Ascending the first one
 * from.
 */
public final class MeasurementsBeforeQuery implements TransactionRunner.ResultTransactionBlock<List<Measurement>>
{
    public final long targetId;
    public final long from;
    public final long before;
    public final SortOrder order;

    public MeasurementsBeforeQuery(long targetId, long from, long before, SortOrder order)
    {
        this.targetId = targetId;
        this.from = from;
        this.before = before;
        this.order = order;
    }

    @Override
    public List<Measurement> run(SQLiteDatabase db)
    {
        // With Descending, from at Long.MIN_VALUE and before at 1000, rows at 200 and 900 qualify
        // and the one at 900 is returned; a row at 1000 is excluded.
        return MeasurementRangeQuery.query(db, targetId, from, before, order, " LIMIT 1");
    }
}
