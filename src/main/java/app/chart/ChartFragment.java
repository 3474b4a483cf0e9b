/*
 * Shows one measurement target's values as a line chart over a trailing period that ends on the
 * day of the most recent measurement. onCreate fixes the period, and onCreateView must run after
 * it. onCreateView builds the data source, the formatter and the renderer, restores any saved
 * highlight and sends chart selections to the details panel. It then calls loadChartData to run
 * the queries and bindChartData to set up the axes, the data and the highlight.
 * onSaveInstanceState keeps the current highlight so the next bind restores it instead of picking
 * the last entry.
 */
package app.chart;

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

import chartdata.ChartStyle;
import chartdata.MeasurementDataSet;
import app.datetime.convert.DateTimeConverter;
import database.Database;
import database.TransactionRunner;
import java.time.Period;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.datetime.LocalDateTimeValue;
import app.datetime.LocalDateValue;
import app.datetime.PeriodValue;
import app.datetime.ZoneValue;
import app.ui.summary.RowViewHolder;
import format.LabelFormatter;
import measurement.store.AppDataSource;
import measurement.store.MaxValueQuery;
import measurement.store.MeasurementRangeQuery;
import measurement.store.MeasurementsBeforeQuery;
import measurement.store.MinValueQuery;
import measurement.store.RecentMeasurementsQuery;
import model.Measurement;
import model.SortOrder;
import registry.ClassRegistry;
import ui.util.ChartUtils;
import chart.monthly.MonthlyChartRenderer;
import com.velderia.measurementtracker.R;

public final class ChartFragment extends Fragment {
    static {
        ClassRegistry.register(ChartFragment.class);
    }

    /**
     * Stays null until onCreateView runs, which is why onSaveInstanceState checks it before use.
     */
    public MonthlyChartRenderer chartController;
    public RowViewHolder detailsPanel;
    /**
     * Set in onCreate and read in onCreateView as the length of the window shown.
     */
    public PeriodValue period;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment has no arguments. A missing "period" key gives
        // null, which falls back to the default below.
        final PeriodValue period =
                (PeriodValue) requireArguments().getSerializable("period");
        // With the 90-day default, the page runs from 89 days before the last measurement's day
        // through that day, so it spans 90 calendar days.
        this.period = period != null
                ? period
                : new PeriodValue(Period.ofDays(90));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        // Bundle.getLong returns 0 when the key is absent, so the argument must be set for the
        // right target to load.
        final long measurementTargetId =
                requireArguments().getLong("measurementTargetId");
        final Context context = requireContext();
        final AppDataSource dataSource = new AppDataSource(context);
        final TransactionRunner transactionRunner =
                new TransactionRunner(dataSource);
        final LabelFormatter formatter = new LabelFormatter(context);
        // One zone serves the query day boundaries, the page dates and the details panel, so all
        // three agree on where a day starts.
        final ZoneValue zone = Database.currentZone();

        final int layoutId = R.layout.summary_chart;
        // The view is not attached here, because the fragment manager adds the returned view to
        // the container.
        final View layout = inflater
                .inflate(layoutId, container, false);
        final ChartStyle fonts = new ChartStyle(context);

        detailsPanel = new RowViewHolder(layout, formatter);

        final MonthlyChartRenderer chartController;
        this.chartController = chartController =
                new MonthlyChartRenderer(context,
                        layout.findViewById(R.id.chart),
                        formatter, fonts);

        // The saved highlight is consumed once by bindChartData, which then clears it.
        if (savedInstanceState != null)
            chartController.lastHighlight =
                    (MonthlyChartRenderer.HighlightState)
                            savedInstanceState
                                    .getSerializable("lastHighlightedValue");

        chartController.selectionListener = new MonthlyChartRenderer.SelectionListener() {
            public void onSelected(Measurement selected) {
                detailsPanel.bindWhenLaidOut(selected, zone);
            }
        };

        // Every runInTransaction call returns its result directly, so the data is complete before
        // the view is returned.
        final PageChartData chartData = loadChartData(
                transactionRunner, zone, period, measurementTargetId, fonts);
        bindChartData(chartData);
        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        final MonthlyChartRenderer chartController = this.chartController;
        if (chartController != null) {
            final Highlight highlight =
                    ChartUtils.getFirstHighlight(chartController.chart);
            // With no highlight the key is left out, so after recreation lastHighlight stays
            // null and the last entry is highlighted.
            if (highlight != null)
                outState.putSerializable("lastHighlightedValue",
                        new MonthlyChartRenderer.HighlightState(highlight));
        }
    }

    /**
     * The first two results of the recent query become centerValue and backValue. centerValue's
     * date ends the page, or the current date does when there are no measurements. Three cases
     * follow. If backValue falls inside the window, the window is loaded by range and the last
     * measurement before it becomes the prologue. If only centerValue falls inside, the page is
     * just that value and backValue is the prologue. With no measurements, both lists are empty.
     */
    private static PageChartData loadChartData(
            TransactionRunner transactionRunner,
            ZoneValue zone,
            PeriodValue period,
            long measurementTargetId,
            ChartStyle fonts) {
        final int pageIndex = PageChartData.INDEX;
        Measurement centerValue = null;
        Measurement backValue = null;
        final List<Measurement> recentMeasurements =
                transactionRunner.runInTransaction(
                        new RecentMeasurementsQuery(2,
                                measurementTargetId),
                        false);
        final Iterator<Measurement> iterator =
                recentMeasurements.iterator();
        if (iterator.hasNext()) {
            centerValue = iterator.next();
            if (iterator.hasNext())
                backValue = iterator.next();
        }

        final LocalDateValue today;
        {
            LocalDateValue checked;
            if (centerValue != null)
                checked = centerValue.dateTimeIn(zone).toLocalDate();
            else
                checked = LocalDateValue.today(zone);
            today = checked;
        }

        final SortOrder Ascending = SortOrder.Ascending;
        final SortOrder Descending = SortOrder.Descending;

        final Period thisInterval =
                period.period;
        // Minus the period, plus one day: with a 90-day period this gives 89 days before today, so
        // today counts as the window's last day.
        final LocalDateValue pageStartDate =
                new LocalDateValue(
                        today.date
                                .minus(thisInterval)
                                .plusDays(1));
        // The end bound is the start of the following day, so measurements taken late on today's
        // date are still included.
        final LocalDateValue dayAfterToday =
                today.plusDays(1);

        final List<Measurement> prologue;
        final List<Measurement> page;
        // The comparison is on local dates in the zone. A backValue on the page's first day counts
        // as inside the window, because compareTo gives 0.
        if (backValue != null
                && pageStartDate.date
                    .compareTo(
                        backValue.dateTimeIn(zone).toLocalDate().date)
                <= 0) {
            final Measurement prologueFirst;
            {
                // Everything before the start of the page's first day is queried in descending
                // order, so get(0) is the measurement nearest the page. It joins the chart as the
                // prologue, so the line can come in from before the page.
                long before =
                        pageStartDate.atStartOfDay(zone).toEpochMillis();
                List<Measurement> measurements =
                        transactionRunner.runInTransaction(
                                new MeasurementsBeforeQuery(
                                        measurementTargetId,
                                        Long.MIN_VALUE,
                                        before,
                                        Descending),
                                false);
                prologueFirst =
                        measurements.isEmpty() ? null
                                : measurements.get(0);
            }
            long from =
                    pageStartDate.atStartOfDay(zone).toEpochMillis();
            long until =
                    dayAfterToday.atStartOfDay(zone).toEpochMillis();

            // The window is from the start of the first day up to the start of the day after
            // today, in ascending order, so the page's points come in time order.
            page = transactionRunner.runInTransaction(
                    new MeasurementRangeQuery(measurementTargetId, from, until, Ascending), false);
            prologue =
                    prologueFirst != null
                            ? Collections.singletonList(prologueFirst)
                            : Collections.emptyList();
        } else if (centerValue != null) {
            // backValue lies before the window, so it is used as the prologue without running the
            // range or before queries.
            page = Collections.singletonList(centerValue);
            prologue =
                    backValue != null
                            ? Collections.singletonList(backValue)
                            : Collections.emptyList();
        } else {
            page = Collections.emptyList();
            prologue = Collections.emptyList();
        }
        final LocalDateTimeValue localDateTimeValue;
        final LocalDateTimeValue localDateTimeValue1;
        {
            // The page start and the day after today become the timeline's start and end dates.
            // PageChartData measures endOffset up to the second of these.
            LocalDateTimeValue counted = DateTimeConverter.toLocalDateTime(pageStartDate);
            LocalDateTimeValue minDate = DateTimeConverter.toLocalDateTime(dayAfterToday);
            localDateTimeValue = counted;
            localDateTimeValue1 = minDate;
        }
        // Neither the min nor the max query is given the page bounds, so the right axis range
        // reflects the target's values rather than just the visible window.
        final String minValue = transactionRunner.runInTransaction(
                new MinValueQuery(measurementTargetId),
                false);
        final String maxValue = transactionRunner.runInTransaction(
                new MaxValueQuery(measurementTargetId),
                false);
        return new PageChartData(zone,
                localDateTimeValue,
                localDateTimeValue1,
                fonts, prologue, page,
                minValue,
                maxValue);
    }

    /**
     * Requires chartController to be set already, which onCreateView does before calling this.
     */
    private void bindChartData(PageChartData chartData) {
        // A null minValue leaves the chart and chartController.data untouched.
        if (chartData.minValue == null)
            return;

        final MonthlyChartRenderer chartController =
                this.chartController;
        chartController.data = chartData;
        final LineChart chart = chartController.chart;

        {
            final XAxis xAxis = chart.getXAxis();
            // Both ends of the x axis get the same 7200 units of padding, below offset 0 and
            // beyond endOffset.
            xAxis.setAxisMinimum(
                    -7200);
            xAxis.setAxisMaximum(
                    chartData.endOffset + 7200);
            // The label formatter reads chartData, so it is rebuilt whenever new data is bound.
            xAxis.setValueFormatter(new MonthlyChartRenderer.AxisFormatter(chartData, chartController.formatter));
        }
        {
            final YAxis rightAxis =
                    chart.getAxisRight();
            {
                final String maxValue;
                // The bounds change only when both strings parse as floats. A
                // NumberFormatException leaves the axis on the library's automatic range.
                if (chartData.minValue != null
                        && (maxValue = chartData.maxValue) != null)
                    try {
                        final float minValue =
                                Float.parseFloat(chartData.minValue);
                        final float maxValueFloat =
                                Float.parseFloat(maxValue);
                        // Example: min "50" and max "70" give a span of 20 and a margin of 2, so
                        // the axis runs from 48 to 72. When the span is 0 or less, as when every
                        // value is the same, the bounds are left unset.
                        final float rightMax2 =
                                maxValueFloat - minValue;
                        if (rightMax2 > 0) {
                            final float margin =
                                    rightMax2 / 10.0F;
                            rightAxis.setAxisMinimum(minValue - margin);
                            rightAxis.setAxisMaximum(maxValueFloat + margin);
                        }
                    } catch (final NumberFormatException ignore) {
                    }
            }
        }

        // Clears any earlier highlight before the data is swapped; false keeps the chart from
        // calling its selection listener for this clear.
        chart.highlightValue(null, false);
        final MeasurementDataSet lineDataSet = chartData.dataSet;

        final LineData lineData = new LineData(lineDataSet);
        chart.setData(lineData);
        // The x axis renderer also depends on chartData, so a new one replaces the old on each
        // bind.
        chart.setXAxisRenderer(new MonthlyChartRenderer.XAxisRenderer(chart, chartData));
        chart.invalidate();

        MonthlyChartRenderer.HighlightState lastHighlightedValue =
                chartController.lastHighlight;
        // A restored highlight takes precedence over the default and is then set to null. Any
        // later bind then falls back to highlighting the last entry.
        if (lastHighlightedValue != null) {
            chart.highlightValue(
                    lastHighlightedValue.x,
                    lastHighlightedValue.y, 0);
            chartController.lastHighlight = null;
        } else {
            final Entry lastEntry = chartData.lastEntry;
            if (lastEntry != null)
                chart.highlightValue(lastEntry.getX(),
                        lastEntry.getY(), 0);
        }
    }
}
