/*
 * Pairs one target record with its measurement records and answers whether the series is stored
 * under its own label.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import model.MeasurementTargetRecord;
import model.MeasurementRecord;

import text.DecimalInput;

/**
 * A target read from data.xml with its measurements.
 */
public final class DataSeries {
    public final MeasurementTargetRecord info;
    public final ArrayList<MeasurementRecord> points;

    public DataSeries(MeasurementTargetRecord info, ArrayList<MeasurementRecord> points) {
        this.info = info;
        this.points = points;
    }

    /**
     * Whether the series is stored under its own name (its label): so it is when it has one; a
     * series without a name becomes an unnamed target, whatever the other series in the list.
     */
    public boolean shouldUseLabel(List<DataSeries> all) {
        // Negates DecimalInput.isEmpty on the record's name, so whatever that helper treats as
        // empty counts as unnamed.
        return !DecimalInput.isEmpty(info.name);
    }
}
