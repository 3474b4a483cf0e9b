package app.chart2;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import app.datetime.LocalDateTimeValue;
import app.datetime.ZoneValue;
import chart.ChartModel;
import chart.ChartPreferences;
import chart.ChartSeries;
import model.Measurement;
import registry.ClassRegistry;

public final class YearChartModel extends ChartModel {

    public static final int VERSION = 0;
    public final LocalDateTimeValue axisFormatter;
    public final int dataIndex;
    public final String label;
    public final Entry entry;
    public final ChartSeries renderer;
    public final String title;

    static {
        ClassRegistry.register(YearChartModel.class);
    }

    public YearChartModel(final ZoneValue zone,
                          final LocalDateTimeValue axisFormatter,
                          LocalDateTimeValue date,
                          final ChartPreferences preferences,
                          final List<Measurement> data,
                          String label,
                          String title) {
        // One axis instance is passed to super and also used for the date index and the data set.
        final ChartModel.TimeAxis axis = new ChartModel.TimeAxis(zone, axisFormatter);
        super(axis, preferences);
        this.axisFormatter = axisFormatter;
        // Position of date on this axis.
        this.dataIndex = axis.indexOf(date);
        this.label = label;
        this.title = title;
        this.renderer = ChartModel.buildDataSet(data, axis, preferences);
        // Derived from renderer, so renderer must be built first.
        this.entry = ChartModel.TimeAxis.entryFor(this.renderer, null);
    }

}
