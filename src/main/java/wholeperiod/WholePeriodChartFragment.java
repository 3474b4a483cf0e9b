/*
 * A chart fragment that loads every measurement of the target named in its arguments, draws them
 * on a LineChart through MonthlyChartRenderer and binds a details row to the selected point.
 * onCreateView builds the timeline, axes and data. It then restores the highlight saved by
 * onSaveInstanceState, or picks a default from the year argument. onSaveInstanceState reads that
 * highlight from the chartRenderer field.
 */
package wholeperiod;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.velderia.measurementtracker.R;

import java.util.List;

import app.datetime.LocalDateValue;
import app.datetime.ZoneValue;
import app.datetime.convert.DateTimeConverter;
import app.ui.summary.RowViewHolder;
import args.ArgumentReader;
import chart.monthly.MonthlyChartRenderer;
import chartdata.ChartStyle;
import chartdata.MeasurementDataSet;
import chartdata.TimelineChartData;
import database.Database;
import format.LabelFormatter;
import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;
import measurement.store.MeasurementSource;
import model.Measurement;
import model.SortOrder;
import ui.util.ChartUtils;

/**
 * Shows all measurements of one target as a line chart, with a details row bound to the selected
 * measurement. The optional year argument picks the default highlight: the last measurement up to
 * the end of that year.
 */
public final class WholePeriodChartFragment extends Fragment {
    /**
     * Set in onCreateView; it stays null until then, and onSaveInstanceState checks for that.
     */
    public MonthlyChartRenderer chartRenderer;
    public RowViewHolder detailsRow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle arguments = requireArguments();
        // getLong gives 0 when the key is missing.
        final long measurementTargetId = arguments.getLong("measurementTargetId");
        // Read as a Serializable so that an absent year is null rather than 0.
        final Integer year = (Integer) arguments.getSerializable("year");
        final Context context = requireContext();
        final MeasurementSource source = new MeasurementSource(new MeasurementDao(new AppDataSource(context)), measurementTargetId);
        final LabelFormatter formatter = new LabelFormatter(context);
        final ZoneValue zone = Database.currentZone();
        final View layout = inflater.inflate(R.layout.summary_chart, container, false);
        final ChartStyle style = new ChartStyle(context);

        detailsRow = new RowViewHolder(layout, formatter);
        final MonthlyChartRenderer chartRenderer = this.chartRenderer = new MonthlyChartRenderer(context,
                layout.findViewById(R.id.chart), formatter, style);
        // Each selection of a point passes its measurement and the current zone to the details
        // row.
        chartRenderer.selectionListener = new MonthlyChartRenderer.SelectionListener() {
            @Override
            public void onSelected(Measurement measurement) {
                detailsRow.bindWhenLaidOut(measurement, zone);
            }
        };

        // Long.MIN_VALUE to Long.MAX_VALUE covers every timestamp, so this is the target's full
        // history, oldest first.
        final List<Measurement> measurements = source.measurementsBetween(Long.MIN_VALUE, Long.MAX_VALUE, SortOrder.Ascending);
        // With no measurements the chart gets no data and no highlight, but the renderer is
        // already kept for onSaveInstanceState.
        if (measurements.isEmpty()) {
            return layout;
        }
        // The timeline runs from the day of the first measurement to the day after the last one.
        final TimelineChartData.Timeline timeline = new TimelineChartData.Timeline(zone,
                DateTimeConverter.toLocalDateTime(measurements.get(0).dateTimeIn(zone).toLocalDate()));
        // endOffset is the timeline index of the day after the last measurement, so it is the span
        // the chart must show.
        final int endOffset = timeline.indexOf(DateTimeConverter.toLocalDateTime(
                measurements.get(measurements.size() - 1).dateTimeIn(zone).toLocalDate().plusDays(1)));
        final MeasurementDataSet dataSet = TimelineChartData.createDataSet(measurements, timeline, style);
        final TimelineChartData data = chartRenderer.data = new TimelineChartData(timeline, style);
        final LineChart chart = chartRenderer.chart;

        // A twentieth of the span on each side keeps the first and last points off the border.
        final XAxis xAxis = chart.getXAxis();
        // The f suffix makes this float division; for example, endOffset 30 gives a range from
        // -1.5 to 31.5 instead of truncating the margin to 1.
        xAxis.setAxisMinimum(-endOffset / 20f);
        xAxis.setAxisMaximum(endOffset + endOffset / 20f);
        xAxis.setValueFormatter(new MonthlyChartRenderer.AxisFormatter(data, formatter));
        // Ten percent of the spread on each side, as in the other charts.
        try {
            // A text that does not parse as a number leaves the right axis on its automatic range.
            final float minValue = Float.parseFloat(source.minValue());
            final float maxValue = Float.parseFloat(source.maxValue());
            // Equal values would give a zero spread, so the axis is then left automatic; values 10
            // and 30 give a spread of 20 and an axis from 8 to 32.
            if (maxValue > minValue) {
                final YAxis rightAxis = chart.getAxisRight();
                rightAxis.setAxisMinimum(minValue - (maxValue - minValue) / 10f);
                rightAxis.setAxisMaximum(maxValue + (maxValue - minValue) / 10f);
            }
        } catch (final NumberFormatException ignore) {
        }

        // Clears any highlight before the new data is set, without firing the selection listener.
        chart.highlightValue(null, false);
        chart.setData(new LineData(dataSet));
        chart.setXAxisRenderer(new MonthlyChartRenderer.XAxisRenderer(chart, data));
        chart.invalidate();

        final MonthlyChartRenderer.HighlightState lastHighlight = (MonthlyChartRenderer.HighlightState)
                ArgumentReader.get(savedInstanceState, "lastHighlightedValue");
        // A highlight saved across recreation takes priority over the default derived from the
        // year.
        if (lastHighlight != null) {
            chart.highlightValue(lastHighlight.x, lastHighlight.y, 0);
        } else {
            Measurement after = null;
            if (year != null) {
                // The first instant of the year after the argument, in the current zone, so
                // measurements taken in that year fall before it.
                final long nextYear = new LocalDateValue(year + 1, 1, 1).atStartOfDay(zone).toEpochMillis();
                final List<Measurement> later = source.firstBetween(nextYear, Long.MAX_VALUE, SortOrder.Ascending);
                // after stays null when there is no year argument or when nothing was measured
                // from that instant on.
                after = later.isEmpty() ? null : later.get(0);
            }
            final Entry entry = TimelineChartData.Timeline.lastEntry(dataSet, after);
            // lastEntry can return null, and then nothing is highlighted.
            if (entry != null) {
                chart.highlightValue(entry.getX(), entry.getY(), 0);
            }
        }
        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (chartRenderer != null) {
            final Highlight highlight = ChartUtils.getFirstHighlight(chartRenderer.chart);
            if (highlight != null) {
                // Stored under the key that onCreateView reads, so the selected point comes back
                // after recreation.
                outState.putSerializable("lastHighlightedValue", new MonthlyChartRenderer.HighlightState(highlight));
            }
        }
    }
}
