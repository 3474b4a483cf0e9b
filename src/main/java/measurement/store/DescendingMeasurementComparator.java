/*
 * Swaps the arguments into a fresh AscendingMeasurementComparator, so among equal timestamps the
 * larger id comes first.
 */
package measurement.store;

import model.Measurement;

import java.util.Comparator;

/**
 * Newest first; the reverse of AscendingMeasurementComparator.
 */
public final class DescendingMeasurementComparator implements Comparator<Measurement> {
    @Override
    public int compare(Measurement a, Measurement b) {
        return new AscendingMeasurementComparator().compare(b, a);
    }
}
