package measurement.store;

import model.Measurement;
import model.SortOrder;

import java.util.List;

/**
 * The app's measurement source for one target.
 */
public final class MeasurementSource {
    /** The target id. */
    public final long c;
    /** The MeasurementDao. */
    public final Object d;

    public MeasurementSource(MeasurementDao dao, long targetId) {
        this.c = targetId;
        this.d = dao;
    }

    /**
     * The measurements with from <= timestamp < until.
     */
    public List<Measurement> c(long from, long until, SortOrder order) {
        return ((MeasurementDao) d).dbHelper.runInTransaction(new MeasurementRangeQuery(c, from, until, order), false);
    }

    /**
     * At most one measurement: the first in the given order with from <= timestamp < until.
     */
    public List<Measurement> d(long from, long until, SortOrder order) {
        return ((MeasurementDao) d).dbHelper.runInTransaction(new MeasurementsBeforeQuery(c, from, until, order), false);
    }

    /** The smallest value, or null without measurements. */
    public String f() {
        return ((MeasurementDao) d).dbHelper.runInTransaction(new MinValueQuery(c), false);
    }

    /** The largest value, or null without measurements. */
    public String a() {
        return ((MeasurementDao) d).dbHelper.runInTransaction(new MaxValueQuery(c), false);
    }
}
