/*
 * Chart data for one monthly window. It joins the points before the month, the month's own points
 * and an optional following point into one list, and turns that list into a data set on a timeline
 * that begins at the window start. It also records where the window end falls on that timeline.
 * The y-bound strings are stored unchanged for the caller to parse.
 */
package chart.monthly;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import chartdata.ChartStyle;
import chartdata.MeasurementDataSet;
import chartdata.TimelineChartData;
import app.datetime.LocalDateTimeValue;
import app.datetime.ZoneValue;
import registry.ClassRegistry;
import model.Measurement;

public final class MonthlyLineData extends TimelineChartData {
    public static final int DEFAULT_INDEX = 0;

    static {
        ClassRegistry.register(MonthlyLineData.class);
    }

    public final MeasurementDataSet dataSet;
    public final LocalDateTimeValue startMonth;
    public final String minValue;
    public final String maxValue;
    public final Entry highlightEntry;
    public final int index;

    public MonthlyLineData(ZoneValue zone, LocalDateTimeValue start, LocalDateTimeValue current, ChartStyle config, List<Measurement> before, List<Measurement> dataset, Measurement highlight, String minValue, String maxValue) {
        this(new Timeline(zone, start), start, current, config, before, dataset, highlight, minValue, maxValue);
    }

    // Shares one builder between the base class and the fields derived from it.
    private MonthlyLineData(Timeline builder, LocalDateTimeValue start, LocalDateTimeValue current, ChartStyle config, List<Measurement> before, List<Measurement> dataset, Measurement highlight, String minValue, String maxValue) {
        super(builder, config);
        // The capacity fits both lists plus the optional trailing point. The order is before, then
        // dataset, then highlight, as the caller groups them.
        List<Measurement> measurements = new ArrayList<>(before.size() + dataset.size() + 1);
        measurements.addAll(before);
        measurements.addAll(dataset);
        if (highlight != null) {
            measurements.add(highlight);
        }

        startMonth = start;
        // This is the position of current on the shared timeline, which the fragment uses as the
        // right end of the x axis before padding.
        index = builder.indexOf(current);
        this.minValue = minValue;
        this.maxValue = maxValue;
        dataSet = createDataSet(measurements, builder, config);
        // The entry is derived from the built data set and the trailing point. The fragment checks
        // it for null before highlighting.
        highlightEntry = Timeline.lastEntry(dataSet, highlight);
    }
}
