/*
 * Fetches the newest measurements of one target as a transaction block. SQL sorts by timestamp and
 * then by creation time, both descending, and keeps the first limit rows. Those rows are re-sorted
 * descending in memory and given their stored targets by MeasurementDao.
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

public final class RecentMeasurementsQuery implements TransactionRunner.ResultTransactionBlock<List<Measurement>>
{
    public final long targetId;
    /**
     * Applied in SQL before targets are resolved. The result can therefore hold fewer than limit
     * measurements, either when fewer rows exist or when some rows lose their target.
     */
    public final int limit;

    public RecentMeasurementsQuery(int limit, long targetId)
    {
        this.targetId = targetId;
        this.limit = limit;
    }

    @Override
    public List<Measurement> run(SQLiteDatabase db)
    {
        SortOrder order = SortOrder.Descending;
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
                "ORDER BY measurement_timestamp " + SqlExecutor.orderKeyword(order) +
                "         ,when_created " + SqlExecutor.orderKeyword(order) +
                " LIMIT ? ",
                /* 0 */ Long.toString(targetId),
                /* 1 */ Integer.toString(limit)
        );

        MeasurementDao.sortByOrder(measurements, order);
        return MeasurementDao.resolveTargets(db, measurements);
    }
}
