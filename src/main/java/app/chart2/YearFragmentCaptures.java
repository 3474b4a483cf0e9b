package app.chart2;

import app.datetime.ZoneValue;
import chartdata.ChartStyle;
import measurement.store.MeasurementSource;
import measurement.store.SnapshotHolder;

/**
 * Holds the objects created in onCreateView that the year picker's listener uses later. All fields are final,
 * so they keep the values from view creation.
 */
public final class YearFragmentCaptures {

    public final YearSelectionFragment fragment;
    public final MeasurementSource source;
    public final SnapshotHolder holder;
    public final ZoneValue zone;
    public final ChartStyle chartConfig;

    public YearFragmentCaptures(final YearSelectionFragment fragment,
                                final SnapshotHolder holder,
                                final ZoneValue zone,
                                final ChartStyle chartConfig,
                                final MeasurementSource source) {
        this.fragment = fragment;
        this.holder = holder;
        this.zone = zone;
        this.chartConfig = chartConfig;
        this.source = source;
    }

}
