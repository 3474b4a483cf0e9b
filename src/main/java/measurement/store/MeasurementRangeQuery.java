/*
 * Runs the shared range SELECT for one target, then hands the rows to MeasurementDao for ordering
 * and target lookup. run passes no limit, and MeasurementsBeforeQuery reuses the package-private
 * query method with a LIMIT clause.
 */
package measurement.store;

import helpers.DateUtils;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import database.TransactionRunner;

import model.Measurement;
import model.SortOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the measurements of one target with from <= timestamp < until, in the given order.
 */
public final class MeasurementRangeQuery implements TransactionRunner.ResultTransactionBlock<List<Measurement>>
{
    public final long targetId;
    public final long from;
    public final long until;
    public final SortOrder order;

    public MeasurementRangeQuery(long targetId, long from, long until, SortOrder order)
    {
        this.targetId = targetId;
        this.from = from;
        this.until = until;
        this.order = order;
    }

    @Override
    public List<Measurement> run(SQLiteDatabase db)
    {
        return query(db, targetId, from, until, order, "");
    }

    /**
     * limit is appended raw after the ORDER BY, so it must be empty or start with a space, as in "
     * LIMIT 1".
     */
    static List<Measurement> query(SQLiteDatabase db, long targetId, long from, long until, SortOrder order, String limit)
    {
        // SQL breaks ties on timestamp by when_created. With a limit, that SQL order alone decides
        // which rows are kept, because sortByOrder only sees what the query returned. The target
        // id and bounds go in as strings because rawQuery takes a String array.
        ArrayList<Measurement> measurements = DateUtils.queryList(MeasurementCursorReader.INSTANCE, db,
                "SELECT measurement_id       " +
                ",measurement_timestamp       " +
                ",measurement_time_respected       " +
                ",measurement_time_zone       " +
                ",measured_value       " +
                ",measurement_remarks       " +
                ",measurement_target_id   " +
                "FROM measurements  " +
                "WHERE measurement_target_id   = ?  " +
                "AND measurement_timestamp >= ? AND measurement_timestamp < ?  " +
                "ORDER BY measurement_timestamp " + SqlExecutor.orderKeyword(order) +
                "         ,when_created " + SqlExecutor.orderKeyword(order) + limit,
                Long.toString(targetId), Long.toString(from), Long.toString(until));

        // resolveTargets gets the same db, so target rows are read on the connection that read the
        // measurements.
        MeasurementDao.sortByOrder(measurements, order);
        return MeasurementDao.resolveTargets(db, measurements);
    }
}
