/*
 * Bundles an open database with a map from target id to target. MeasurementDao.resolveTargets
 * checks this map before it queries measurement_targets on that same database.
 */
package measurement.store;

import android.database.sqlite.SQLiteDatabase;

import android.util.LongSparseArray;

import registry.ClassRegistry;

import model.MeasurementTarget;

// Caching the measurement_target.
public final class TargetLookupCache
{
    public final SQLiteDatabase database;
    public final LongSparseArray<MeasurementTarget> targetCache;

    static
    {
        ClassRegistry.register(TargetLookupCache.class);
    }

    public TargetLookupCache(SQLiteDatabase db)
    {
        database = db;
        targetCache = new LongSparseArray<>();
    }
}
