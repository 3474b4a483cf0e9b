/*
 * Wraps a LineChart and turns its selection events into calls on a SelectionListener carrying the
 * Measurement stored as entry data. The constructor colors the x axis text and installs the chart
 * listener once; data, lastHighlight and selectionListener are plain fields set later.
 * AxisFormatter and XAxisRenderer both read data.timeline to convert between x values and
 * date-times, so the timeline must be in place before the chart draws.
 */
package chart.monthly;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import app.datetime.LocalDateTimeValue;
import chartdata.ChartStyle;
import chartdata.TimelineChartData;
import format.LabelFormatter;
import model.Measurement;

/**
 * Drives one line chart of measurements: its look, its data on a timeline, the highlight to restore
 * once, and the listener told which measurement is selected. The monthly, yearly, whole-period and
 * period charts share it.
 */
public final class MonthlyChartRenderer {
    public final LineChart chart;
    public final LabelFormatter formatter;
    public TimelineChartData data;
    public HighlightState lastHighlight;
    public SelectionListener selectionListener;

    public interface SelectionListener {
        /** Gets the selected measurement, or null when the selection is cleared. */
        void onSelected(Measurement measurement);
    }

    public MonthlyChartRenderer(Context context, LineChart chart, LabelFormatter formatter, ChartStyle style) {
        this.chart = chart;
        this.formatter = formatter;
        chart.getXAxis().setTextColor(style.textColor);
        // Every entry's data must be a Measurement, or the cast below throws ClassCastException;
        // selectionListener is read on each event, so it can be set or replaced after
        // construction.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (selectionListener != null) {
                    selectionListener.onSelected((Measurement) e.getData());
                }
            }

            @Override
            public void onNothingSelected() {
                if (selectionListener != null) {
                    selectionListener.onSelected(null);
                }
            }
        });
    }

    /**
     * A highlight kept in saved state.
     */
    public static final class HighlightState implements Serializable {
        public final float x;
        public final float y;
        public final int dataSetIndex;

        /**
         * Copies the three values out of the Highlight, so the state can be serialized on its own.
         */
        public HighlightState(Highlight highlight) {
            this.x = highlight.getX();
            this.y = highlight.getY();
            this.dataSetIndex = highlight.getDataSetIndex();
        }
    }

    /**
     * Labels an x value with its date on the data's timeline.
     */
    public static final class AxisFormatter extends ValueFormatter {
        private final TimelineChartData data;
        private final LabelFormatter formatter;

        public AxisFormatter(TimelineChartData data, LabelFormatter formatter) {
            this.data = data;
            this.formatter = formatter;
        }

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            // value is an x position; dateTimeAt maps it to the date-time the label shows.
            return formatter.shortDateLabel(data.timeline.dateTimeAt(value));
        }
    }

    /**
     * Puts the x labels at the starts of days, weeks, months or years, whichever gives a handful
     * over the range.
     */
    public static final class XAxisRenderer extends com.github.mikephil.charting.renderer.XAxisRenderer {
        private final TimelineChartData data;

        public XAxisRenderer(LineChart chart, TimelineChartData data) {
            // The right axis's transformer maps x values to pixels for this renderer.
            super(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.RIGHT));
            this.data = data;
        }

        @Override
        protected void computeAxisValues(float min, float max) {
            final TimelineChartData.Timeline timeline = data.timeline;
            final LocalDateTime from = timeline.dateTimeAt(min).dateTime;
            final LocalDateTime to = timeline.dateTimeAt(max).dateTime;
            // Whole days between the visible ends pick the step; example: a 60-day range falls in
            // the 150-day bracket and gets monthly labels.
            final long days = ChronoUnit.DAYS.between(from, to);
            final Period step;
            if (days <= 5) {
                step = Period.ofDays(1);
            } else if (days <= 35) {
                step = Period.ofWeeks(1);
            } else if (days <= 150) {
                step = Period.ofMonths(1);
            } else if (days <= 450) {
                step = Period.ofMonths(3);
            } else if (days <= 900) {
                step = Period.ofMonths(6);
            } else {
                // Beyond 900 days the step grows by a year for each full 1461 days: 1000 days
                // gives 1 year, 3000 days gives 3 years.
                step = Period.ofYears((int) (days / 1461) + 1);
            }
            LocalDate date = from.toLocalDate();
            // Month and year steps start on the first of the month or of the year, so labels land
            // on those boundaries; day and week steps start at the range's first day.
            if (step.getDays() == 0) {
                date = step.getYears() > 0 ? date.withDayOfYear(1) : date.withDayOfMonth(1);
            }
            final List<Float> positions = new ArrayList<>();
            // An aligned start can fall before from; such dates are stepped past without a label,
            // so only day starts inside the range get one, e.g. a range from the 20th with a
            // monthly step labels the next 1st first.
            for (; !date.atStartOfDay().isAfter(to); date = date.plus(step)) {
                if (!date.atStartOfDay().isBefore(from)) {
                    positions.add((float) timeline.indexOf(new LocalDateTimeValue(date.atStartOfDay())));
                }
            }
            // MPAndroidChart draws labels from mEntries up to mEntryCount, so both are set
            // together; a range with no day start inside gets zero labels.
            mXAxis.mEntries = new float[positions.size()];
            for (int i = 0; i < positions.size(); i++) {
                mXAxis.mEntries[i] = positions.get(i);
            }
            mXAxis.mEntryCount = positions.size();
        }
    }
}
