/*
 * Orders by timestamp and then by id; both ids must be non-null because the Long ids unbox for
 * Long.compare.
 */
package measurement.store;

import model.Measurement;

import java.util.Comparator;

/**
 * Oldest first; equal timestamps keep the order of their ids.
 */
public final class AscendingMeasurementComparator implements Comparator<Measurement> {
    @Override
    public int compare(Measurement a, Measurement b) {
        int byTime = Long.compare(a.timestamp, b.timestamp);
        return byTime != 0 ? byTime : Long.compare(a.id, b.id);
    }
}
