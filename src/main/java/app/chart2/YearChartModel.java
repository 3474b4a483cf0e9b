package app.chart2;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import app.datetime.LocalDateTimeValue;
import app.datetime.ZoneValue;
import chartdata.ChartStyle;
import chartdata.MeasurementDataSet;
import chartdata.TimelineChartData;
import model.Measurement;
import registry.ClassRegistry;

public final class YearChartModel extends TimelineChartData {

    public static final int VERSION = 0;
    public final LocalDateTimeValue axisFormatter;
    public final int dataIndex;
    public final String label;
    public final Entry entry;
    public final MeasurementDataSet renderer;
    public final String title;

    static {
        ClassRegistry.register(YearChartModel.class);
    }

    public YearChartModel(final ZoneValue zone,
                          final LocalDateTimeValue axisFormatter,
                          LocalDateTimeValue date,
                          final ChartStyle preferences,
                          final List<Measurement> data,
                          String label,
                          String title) {
        // One axis instance is passed to super and also used for the date index and the data set.
        this(new TimelineChartData.Timeline(zone, axisFormatter), axisFormatter, date, preferences, data, label, title);
    }

    private YearChartModel(final TimelineChartData.Timeline axis,
                          final LocalDateTimeValue axisFormatter,
                          LocalDateTimeValue date,
                          final ChartStyle preferences,
                          final List<Measurement> data,
                          String label,
                          String title) {
        super(axis, preferences);
        this.axisFormatter = axisFormatter;
        // Position of date on this axis.
        this.dataIndex = axis.indexOf(date);
        this.label = label;
        this.title = title;
        this.renderer = TimelineChartData.createDataSet(data, axis, preferences);
        // Derived from renderer, so renderer must be built first.
        this.entry = TimelineChartData.Timeline.lastEntry(this.renderer, null);
    }

}
