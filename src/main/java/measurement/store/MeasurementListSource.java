/*
 * Wraps a MeasurementSource and always asks it for the widest timestamp range, in Descending
 * order.
 */
package measurement.store;

import model.Measurement;
import model.SortOrder;

import java.util.List;

/**
 * The list tab's source: every measurement of one target.
 */
public final class MeasurementListSource {
    public final MeasurementSource source;

    public MeasurementListSource(MeasurementSource source) {
        this.source = source;
    }

    /**
     * All of the target's measurements, newest first.
     */
    public List<Measurement> load() {
        // until is exclusive, so this range admits every timestamp below Long.MAX_VALUE.
        return source.measurementsBetween(Long.MIN_VALUE, Long.MAX_VALUE, SortOrder.Descending);
    }
}
