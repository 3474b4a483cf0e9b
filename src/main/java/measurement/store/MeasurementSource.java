/*
 * Binds a DAO to one target id and answers range, first-match and min or max questions by handing
 * a query block to dao.dbHelper.runInTransaction. Each call builds a new block and reads the
 * database again; nothing is cached.
 */
package measurement.store;

import model.Measurement;
import model.SortOrder;

import java.util.List;

/**
 * The app's measurement source for one target.
 */
public final class MeasurementSource {
    /** The target id. */
    public final long targetId;
    /** The MeasurementDao. */
    public final MeasurementDao dao;

    public MeasurementSource(MeasurementDao dao, long targetId) {
        this.targetId = targetId;
        this.dao = dao;
    }

    /**
     * The measurements with from <= timestamp < until.
     */
    public List<Measurement> measurementsBetween(long from, long until, SortOrder order) {
        return dao.dbHelper.runInTransaction(new MeasurementRangeQuery(targetId, from, until, order), false);
    }

    /**
     * At most one measurement: the first in the given order with from <= timestamp < until.
     */
    public List<Measurement> firstBetween(long from, long until, SortOrder order) {
        // Same range rule as measurementsBetween but capped at one row, so Descending with until
        // set to a time yields the latest earlier measurement, or an empty list.
        return dao.dbHelper.runInTransaction(new MeasurementsBeforeQuery(targetId, from, until, order), false);
    }

    /** The smallest value, or null without measurements. */
    public String minValue() {
        return dao.dbHelper.runInTransaction(new MinValueQuery(targetId), false);
    }

    /** The largest value, or null without measurements. */
    public String maxValue() {
        return dao.dbHelper.runInTransaction(new MaxValueQuery(targetId), false);
    }
}
