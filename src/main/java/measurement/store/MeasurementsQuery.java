/*
 * Fetches every measurement of one target as a transaction block, oldest first, with creation time
 * breaking timestamp ties. It then re-sorts them ascending in memory and swaps in their stored
 * targets through MeasurementDao, which drops rows whose target is gone. The block works on the
 * database its runner passes in, so the target lookups share that transaction.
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

public final class MeasurementsQuery implements TransactionRunner.ResultTransactionBlock<List<Measurement>>
{
    /**
     * Only rows with this target id are read, and the id is passed to SQL as a string argument.
     */
    public final long targetId;

    public MeasurementsQuery(long targetId)
    {
        this.targetId = targetId;
    }

    @Override
    public List<Measurement> run(SQLiteDatabase db)
    {
        SortOrder order = SortOrder.Ascending;

        // tabl: データ用項目のすべてを取得する。
        ArrayList<Measurement> measurements = DateUtils.queryList( MeasurementCursorReader.INSTANCE, db,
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
                "         ,when_created " + SqlExecutor.orderKeyword(order),
                /* 0 */ Long.toString(targetId));

        MeasurementDao.sortByOrder(measurements, order);
        return MeasurementDao.resolveTargets(db, measurements);
    }
}
