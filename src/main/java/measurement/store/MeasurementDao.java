/*
 * Reads and deletes measurement targets and counts their measurements. It also offers two static
 * helpers that the query blocks use to sort fetched measurements and attach their stored targets.
 * Every instance method opens its own database through dbHelper and works inside one transaction.
 * It marks that transaction successful only after all statements have run, then ends it and closes
 * the database in a finally block. The static helpers instead take the caller's already open
 * database, so their work joins that caller's transaction.
 */
package measurement.store;

import helpers.DateUtils;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import database.Database;
import database.IntReader;
import database.TransactionRunner;

import model.Measurement;
import model.MeasurementTarget;
import model.SortOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Manages measurements and measurement targets.
public final class MeasurementDao
{
    /**
     * Wraps the data source passed to the constructor; every instance method reaches the database
     * through its openHelper.
     */
    public final TransactionRunner dbHelper;

    public MeasurementDao(AppDataSource dbHelper)
    {
        this.dbHelper = new TransactionRunner(dbHelper);
    }

    /**
     * Sorts the list in place, and any order other than Ascending, null included, falls to the
     * descending comparator. Collections.sort is stable, so measurements the comparator calls
     * equal keep the order they arrived in, such as the SQL tie-break on when_created.
     */
    public static void sortByOrder(ArrayList<Measurement> measurements, SortOrder order)
    {
        if(order == SortOrder.Ascending)
        {
            Collections.sort(measurements, new AscendingMeasurementComparator());
        }
        else
        {
            Collections.sort(measurements, new DescendingMeasurementComparator());
        }
    }

    // Replaces each measurement's target with the stored one; measurements whose target no longer exists are dropped.
    public static List<Measurement> resolveTargets(SQLiteDatabase db,
            ArrayList<Measurement> source)
    {
        // A new cache is made for each call and bound to the caller's database, so its queries run
        // in the caller's transaction.
        TargetLookupCache cache = new TargetLookupCache(db);
        List<Measurement> resolved;
        // An empty input is returned as the very same list instance, not as a copy.
        if (source.isEmpty())
        {
            resolved = source;
        }
        else
        {
            List<Measurement> list = new ArrayList<>(source.size());

            for (Measurement measurement : source)
            {
                MeasurementTarget sourceTarget = measurement.target;
                // A measurement that already carries a target uses that target's id; otherwise its
                // bare targetId value is used.
                long measurementTargetId = (sourceTarget != null) ? sourceTarget.id : measurement.targetId;

                // On a cache miss the target row is read straight from measurement_targets.
                // queryFirst yields null when no row matches, and the measurement is then skipped
                // below.
                MeasurementTarget lookupTarget = cache.targetCache.get(measurementTargetId, null);
                if (lookupTarget == null)
                {
                    SQLiteDatabase cacheDb = cache.database;
                    lookupTarget = (MeasurementTarget) SqlExecutor.queryFirst(TargetRowMapper.INSTANCE, cacheDb,
                            "SELECT measurement_target_id " +
                            "      ,measurement_target_name " +
                            "      ,unit_of_measurement " +
                            "      ,measurement_time_respected " +
                            "  FROM measurement_targets" +
                            "  WHERE measurement_target_id   = ? ",
                            /* 0 */ measurementTargetId);
                }

                Measurement newMeasurement = null;
                if (lookupTarget != null)
                {
                    // Rebuilds the measurement with every field copied but the target replaced by
                    // the looked-up one. Callers therefore get the stored name, unit and time
                    // flag, not whatever the input carried.
                    newMeasurement = new Measurement(measurement.id, measurement.timestamp,
                            measurement.timeRespected, measurement.timeZone, measurement.value, measurement.remarks, lookupTarget);
                }

                if (newMeasurement == null)
                {
                    continue;
                }
                list.add(newMeasurement);
            }
            resolved = list;
        }
        return resolved;
    }

    /**
     * Removes a target together with its measurements and its hidden marker. The three deletes
     * share one transaction: if any of them throws, setTransactionSuccessful is skipped and
     * endTransaction rolls all of them back. An id with no rows simply deletes nothing.
     */
    public void deleteTarget(long targetId)
    {
        SQLiteDatabase openedDB = Database.open(dbHelper.openHelper, true);
        try
        {
            openedDB.beginTransaction();

            // Delete the target's measurements.
            SqlExecutor.execute(openedDB, "DELETE FROM measurements  " +
                    "WHERE measurement_target_id   = ? ",
                    /* 0 */ targetId);

            // Delete measurement-targets.
            SqlExecutor.execute(openedDB, "DELETE FROM measurement_targets  " +
                    "WHERE measurement_target_id   = ? ",
                    /* 0 */ targetId);

            // Delete hidden targets.
            SqlExecutor.execute(openedDB, "DELETE FROM hidden_measurement_targets" +
                    "  WHERE measurement_target_id   = ? ",
                    /* 0 */ targetId);

            openedDB.setTransactionSuccessful();
        }
        finally
        {
            openedDB.endTransaction();
            openedDB.close();
        }
    }

    /**
     * Returns how many measurement rows reference the target, which is 0 for an unknown id.
     */
    public int countMeasurements(long targetId)
    {
        SQLiteDatabase openedDB = Database.open(dbHelper.openHelper, false);
        int result;
        try
        {
            openedDB.beginTransaction();

            Integer numRows = (Integer) SqlExecutor.queryFirst(IntReader.INSTANCE, openedDB,
                    "SELECT COUNT(*)   FROM measurements  WHERE measurement_target_id   = ? ",
                    /* 0 */ targetId);

            // Falls back to 0 if the query yields no row at all.
            result = (numRows != null) ? numRows : 0;

            openedDB.setTransactionSuccessful();
        }
        finally
        {
            openedDB.endTransaction();
            openedDB.close();
        }
        return result;
    }

    /**
     * Returns the target with the given id, or null when no row matches.
     */
    public MeasurementTarget getTarget(long targetId)
    {
        SQLiteDatabase openedDB = Database.open(dbHelper.openHelper, false);
        MeasurementTarget result;
        try
        {
            openedDB.beginTransaction();

            result = (MeasurementTarget) SqlExecutor.queryFirst(TargetRowMapper.INSTANCE, openedDB,
                    "SELECT measurement_target_id " +
                    "      ,measurement_target_name " +
                    "      ,unit_of_measurement " +
                    "      ,measurement_time_respected " +
                    "  FROM measurement_targets" +
                    "  WHERE measurement_target_id   = ? ",
                    /* 0 */ targetId);

            openedDB.setTransactionSuccessful();
        }
        finally
        {
            openedDB.endTransaction();
            openedDB.close();
        }
        return result;
    }

    /**
     * Returns every target ordered by id ascending, read with the same column order that
     * TargetRowMapper expects.
     */
    public ArrayList<MeasurementTarget> getAllTargets()
    {
        SQLiteDatabase openedDB = Database.open(dbHelper.openHelper, false);
        ArrayList<MeasurementTarget> result;
        try
        {
            openedDB.beginTransaction();

            result = DateUtils.queryList(TargetRowMapper.INSTANCE, openedDB,
                    "SELECT measurement_target_id " +
                    "      ,measurement_target_name " +
                    "      ,unit_of_measurement " +
                    "      ,measurement_time_respected " +
                    "  FROM measurement_targets" +
                    "  ORDER BY measurement_target_id ");

            openedDB.setTransactionSuccessful();
        }
        finally
        {
            openedDB.endTransaction();
            openedDB.close();
        }
        return result;
    }
}
