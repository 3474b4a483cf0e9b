/*
 * Builds the chart model for one year timeline. The public constructor makes a Timeline from the
 * zone and start, then hands it to the private constructor, so the superclass, the index lookup
 * and the dataset all share that one axis. dataIndex is where date falls on the axis. renderer is
 * the measurement dataset built from that axis and the preferences, and entry is taken from that
 * dataset. Loading the class registers it with ClassRegistry.
 */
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
    public final LocalDateTimeValue start;
    public final int dataIndex;
    public final String minValue;
    public final Entry entry;
    public final MeasurementDataSet renderer;
    public final String maxValue;

    static {
        ClassRegistry.register(YearChartModel.class);
    }

    public YearChartModel(final ZoneValue zone,
                          final LocalDateTimeValue start,
                          LocalDateTimeValue date,
                          final ChartStyle preferences,
                          final List<Measurement> data,
                          String minValue,
                          String maxValue) {
        this(new TimelineChartData.Timeline(zone, start), start, date, preferences, data, minValue, maxValue);
    }

    private YearChartModel(final TimelineChartData.Timeline axis,
                          final LocalDateTimeValue start,
                          LocalDateTimeValue date,
                          final ChartStyle preferences,
                          final List<Measurement> data,
                          String minValue,
                          String maxValue) {
        super(axis, preferences);
        this.start = start;
        this.dataIndex = axis.indexOf(date);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.renderer = TimelineChartData.createDataSet(data, axis, preferences);
        // Must run after renderer is assigned, because the entry is read from that dataset.
        this.entry = TimelineChartData.Timeline.lastEntry(this.renderer, null);
    }

}
