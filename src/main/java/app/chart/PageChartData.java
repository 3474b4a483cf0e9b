/*
 * Holds the data for one chart page. It builds a timeline that starts at startDate in the given
 * zone and appends the page measurements to the prologue. TimelineChartData.createDataSet turns
 * that list into the line data set. endOffset is endDate's position on the same timeline, and
 * ChartFragment uses it for the x-axis maximum. lastEntry comes from the finished data set and is
 * highlighted when no saved highlight is restored. minValue and maxValue pass through unchanged as
 * strings.
 */
package app.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import app.datetime.LocalDateTimeValue;
import app.datetime.ZoneValue;
import chartdata.ChartStyle;
import chartdata.MeasurementDataSet;
import chartdata.TimelineChartData;
import model.Measurement;
import registry.ClassRegistry;

public final class PageChartData extends TimelineChartData {
    /**
     * Assigned 0 in the static block below, where the class also registers itself with
     * ClassRegistry.
     */
    public static final int INDEX;

    static {
        INDEX = 0;
        ClassRegistry.register(PageChartData.class);
    }

    public final int endOffset;
    public final LocalDateTimeValue startDate;
    public final String minValue;
    public final String maxValue;
    public final MeasurementDataSet dataSet;
    public final Entry lastEntry;

    /**
     * Creates the timeline once and passes it on to the private constructor.
     */
    public PageChartData(ZoneValue zone, LocalDateTimeValue startDate,
                         LocalDateTimeValue endDate, ChartStyle fonts,
                         List<Measurement> prologue, List<Measurement> page,
                         String minValue, String maxValue) {
        this(new TimelineChartData.Timeline(zone, startDate), startDate, endDate,
                fonts, prologue, page, minValue, maxValue);
    }

    // The same timeline is handed to the base class and used for the data set.
    private PageChartData(TimelineChartData.Timeline timeline, LocalDateTimeValue startDate,
                          LocalDateTimeValue endDate, ChartStyle fonts,
                          List<Measurement> prologue, List<Measurement> page,
                          String minValue, String maxValue) {
        super(timeline, fonts);
        final int prologueCount = prologue.size();
        // Prologue measurements come first, so their points precede the page's in the data set.
        // The capacity is the sum of both sizes plus one.
        final ArrayList<Measurement> combined =
                new ArrayList<>(prologueCount + page.size() + 1);
        combined.addAll(prologue);
        combined.addAll(page);
        this.startDate = startDate;
        // Measured on the timeline shared with the data set, so the x-axis maximum lines up with
        // the plotted points.
        this.endOffset = timeline.indexOf(endDate);
        this.minValue = minValue;
        this.maxValue = maxValue;
        final MeasurementDataSet dataSet =
                this.dataSet = TimelineChartData.createDataSet(combined, timeline, fonts);
        this.lastEntry = TimelineChartData.Timeline.lastEntry(dataSet, null);
    }
}
