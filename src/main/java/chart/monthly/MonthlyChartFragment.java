/*
 * Shows one month of a target's measurements as a line chart. onCreateView reads the target id and
 * the month from the arguments and builds the data stack from DAO to repository. It creates the
 * month selector, tooltip row and chart renderer, then wires two listeners. Each selected month
 * gathers the month's points plus context points before and after it, builds a MonthlyLineData
 * window, sizes both axes and applies a highlight. The chosen month and the current highlight go
 * into the instance state and are read back on the next onCreateView.
 */
package chart.monthly;

import com.velderia.measurementtracker.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chartdata.ChartStyle;
import app.datetime.LocalDateTimeValue;
import app.datetime.LocalDateValue;
import app.datetime.YearMonthValue;
import app.datetime.ZoneValue;
import app.datetime.ZonedTimestamp;
import app.datetime.convert.DateTimeConverter;
import format.LabelFormatter;
import helpers.DateUtils;
import args.ArgumentReader;
import registry.ClassRegistry;
import app.ui.summary.MonthSelector;
import app.ui.summary.RowViewHolder;
import database.Database;
import model.Measurement;
import model.SortOrder;
import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;
import measurement.store.MeasurementRepository;
import measurement.store.MeasurementSource;
import viewutils.ClickListenerRegistrar;
import ui.util.ChartUtils;

public final class MonthlyChartFragment extends Fragment {
    static {
        ClassRegistry.register(MonthlyChartFragment.class);
    }

    /**
     * These three fields are assigned only in onCreateView, so they are null before it runs.
     */
    public MonthSelector monthPresenter;
    public RowViewHolder tooltipPresenter;
    public MonthlyChartRenderer chartRenderer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        long measurementTargetId = arguments.getLong("measurementTargetId");
        YearMonthValue yearMonth = (YearMonthValue) arguments.getSerializable("yearMonth");
        Context context = requireContext();
        MeasurementDao dao = new MeasurementDao(new AppDataSource(context));
        LabelFormatter formatter = new LabelFormatter(context);
        MeasurementSource measurementSource = new MeasurementSource(dao, measurementTargetId);
        var repository = new MeasurementRepository(measurementSource, SortOrder.Ascending);
        ZoneValue zone = Database.currentZone();
        // Refreshes the repository's sorted measurements for the current zone before the month
        // selector is built on top of the repository.
        repository.refreshSortedMeasurements(zone);
        View view = inflater.inflate(R.layout.fragment_monthly_chart, container, false);
        ChartStyle config = new ChartStyle(context);
        monthPresenter = new MonthSelector(context, view, repository, formatter);
        tooltipPresenter = new RowViewHolder(view, formatter);
        chartRenderer = new MonthlyChartRenderer(context, view.findViewById(R.id.monthly_chart), formatter, config);

        MonthSelector monthSelector = monthPresenter;
        // When the selector returns non-null, the chart is hidden until onMonthSelected draws it
        // and makes it visible again. A highlight read from the saved state is kept for that draw.
        if (monthSelector.select(ArgumentReader.get(savedInstanceState, "yearMonth", yearMonth), true) != null) {
            ClickListenerRegistrar.setVisibility(chartRenderer.chart, View.INVISIBLE);
            MonthlyChartRenderer renderer = chartRenderer;
            renderer.lastHighlight = (MonthlyChartRenderer.HighlightState) ArgumentReader.get(savedInstanceState, "lastHighlightedValue");
        }
        // Runs for each month the selector reports and rebuilds the chart data and both axes from
        // scratch, so only a pending saved highlight carries over.
        monthPresenter.monthSelectedListener = new MonthSelector.MonthSelectedListener() {
            @Override
            public void onMonthSelected(YearMonthValue yearMonth) {
                int defaultIndex = MonthlyLineData.DEFAULT_INDEX;
                Measurement latestMeasurement = repository.findLatest(yearMonth, zone);
                List<Measurement> measurements = repository.getBetween(yearMonth, zone);
                LocalDateValue firstDay = yearMonth.firstDay();
                LocalDate nextMonthStart = firstDay.date.plusMonths(1);
                ZoneId zoneId = zone.zone;
                ZonedDateTime nextMonthStartTime = nextMonthStart.atStartOfDay(zoneId);
                long nextMonthMillis = new ZonedTimestamp(nextMonthStartTime).toEpochMillis();
                // The first measurement fetched for the range that starts at the following month's
                // first instant in the zone becomes the point drawn after the month. It stays null
                // when the fetch is empty.
                List<Measurement> laterMeasurements = repository.source.firstBetween(nextMonthMillis, Long.MAX_VALUE, SortOrder.Ascending);
                Measurement nextMonthHighlight;
                if (laterMeasurements.isEmpty()) {
                    nextMonthHighlight = null;
                } else {
                    nextMonthHighlight = laterMeasurements.get(0);
                }

                // These y bounds are read from the source without any month argument.
                String monthlyRangeStart = measurementSource.minValue();
                String monthlyRangeEnd = measurementSource.maxValue();

                List<Measurement> highlightedMeasurements;
                // Picks the points placed before the selected month M. With no latestMeasurement
                // there are none. If a later measurement exists or M is empty, only
                // latestMeasurement is used. Otherwise a latestMeasurement in M-1 pulls in all of
                // M-1 plus the latest found for M-1, while one in M-2 or earlier stays alone.
                if (latestMeasurement == null) {
                    highlightedMeasurements = Collections.emptyList();
                } else if (nextMonthHighlight != null || measurements.isEmpty()) {
                    highlightedMeasurements = Collections.singletonList(latestMeasurement);
                } else {
                    YearMonthValue previousYearMonth = DateUtils.yearMonthOf(latestMeasurement.timestamp, zone);
                    if (previousYearMonth.yearMonth.isBefore(yearMonth.yearMonth.minusMonths(1))) {
                        highlightedMeasurements = Collections.singletonList(latestMeasurement);
                    } else {
                        Measurement lastHighlight = repository.findLatest(previousYearMonth, zone);
                        // If nothing is found for that earlier month, only that month's own
                        // measurements are used.
                        if (lastHighlight == null) {
                            highlightedMeasurements = repository.getBetween(previousYearMonth, zone);
                        } else {
                            List<Measurement> mutableList = new ArrayList<>();
                            mutableList.add(lastHighlight);
                            mutableList.addAll(repository.getBetween(previousYearMonth, zone));
                            highlightedMeasurements = mutableList;
                        }
                    }
                }

                LocalDateTimeValue startDate;
                if (nextMonthHighlight == null && !measurements.isEmpty() && !highlightedMeasurements.isEmpty()) {
                    // Move the start back when the last measurement lies in the first days of the month.
                    int dayOfMonth = LocalDateTime.ofInstant(Instant.ofEpochMilli(measurements.get(measurements.size() - 1).timestamp), zoneId).toLocalDate().getDayOfMonth();
                    // For example, if the month's last measurement is on day 3, min(3 - 10, 0) is
                    // -7 and the window starts seven days before the first. From day 10 on, the
                    // offset is 0 and the start stays on the first.
                    startDate = DateTimeConverter.toLocalDateTime(yearMonth.firstDay().plusDays(Math.min(dayOfMonth - 10, 0)));
                } else {
                    startDate = DateTimeConverter.toLocalDateTime(yearMonth.firstDay());
                }

                // The window spans one month from its start, so a shifted start also moves the end
                // earlier.
                LocalDateTimeValue endDate = (new LocalDateTimeValue(startDate.dateTime.plusMonths(1)));
                MonthlyLineData data = new MonthlyLineData(zone, startDate, endDate, config, highlightedMeasurements, measurements, nextMonthHighlight, monthlyRangeStart, monthlyRangeEnd);
                MonthlyChartRenderer chartRenderer = MonthlyChartFragment.this.chartRenderer;
                chartRenderer.data = data;
                // data.index is the end date's position on the timeline. Both ends get the same
                // 2880-unit margin, so the x range runs from -2880 to index + 2880.
                float xMax = data.index + 2880;
                LineChart chart = chartRenderer.chart;
                AxisBase xAxis = chart.getXAxis();
                xAxis.setAxisMinimum(-2880);
                xAxis.setAxisMaximum(xMax);
                xAxis.setValueFormatter(new MonthlyChartRenderer.AxisFormatter(data, chartRenderer.formatter));
                AxisBase yAxis = chart.getAxisRight();
                // Pads the right axis by a tenth of the spread on each side: min 60 and max 80
                // give padding 2 and an axis from 58 to 82. Equal values or unparseable strings
                // leave the bounds unchanged.
                if (data.minValue != null && data.maxValue != null) {
                    try {
                        float min = Float.parseFloat(data.minValue);
                        float max = Float.parseFloat(data.maxValue);
                        float difference = max - min;
                        if (difference > 0f) {
                            float padding = difference / 10f;
                            yAxis.setAxisMinimum(min - padding);
                            yAxis.setAxisMaximum(max + padding);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }

                // Clears the previous highlight without calling the chart's listener, before the
                // new data and the renderer bound to it replace the old ones.
                chart.highlightValue(null, false);
                chart.setData(new LineData(data.dataSet));
                chart.setXAxisRenderer(new MonthlyChartRenderer.XAxisRenderer(chart, data));
                chart.invalidate();

                // A highlight restored from saved state is applied once and then cleared, so later
                // month changes fall back to the data's own highlight entry when there is one.
                MonthlyChartRenderer.HighlightState lastHighlight = chartRenderer.lastHighlight;
                if (lastHighlight != null) {
                    chart.highlightValue(lastHighlight.x, lastHighlight.dataSetIndex, 0);
                    chartRenderer.lastHighlight = null;
                } else {
                    Entry highlightEntry = data.highlightEntry;
                    if (highlightEntry != null) {
                        chart.highlightValue(highlightEntry.getX(), highlightEntry.getY(), 0);
                    }
                }

                // Makes the chart visible in every case, which undoes the hide done in
                // onCreateView.
                ClickListenerRegistrar.setVisibility(MonthlyChartFragment.this.chartRenderer.chart, View.VISIBLE);
            }
        };

        // Each chart selection goes to the tooltip row, together with the zone captured in
        // onCreateView.
        chartRenderer.selectionListener = new MonthlyChartRenderer.SelectionListener() {
            @Override
            public void onSelected(Measurement measurement) {
                tooltipPresenter.bindWhenLaidOut(measurement, zone);
            }
        };

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MonthSelector monthPresenter = this.monthPresenter;
        // The null checks cover a save that runs before onCreateView set the fields. A null
        // spinner selection or an absent highlight just leaves that key out.
        if (monthPresenter != null) {
            YearMonthValue selectedYearMonth = (YearMonthValue) monthPresenter.monthSpinner.getSelectedItem();
            if (selectedYearMonth != null) {
                outState.putSerializable("yearMonth", selectedYearMonth);
            }
        }

        MonthlyChartRenderer chartRenderer = this.chartRenderer;
        if (chartRenderer != null) {
            // Only the first current highlight is stored, wrapped in HighlightState so it fits the
            // Bundle as a Serializable.
            Highlight highlight = ChartUtils.getFirstHighlight(chartRenderer.chart);
            if (highlight != null) {
                outState.putSerializable("lastHighlightedValue", new MonthlyChartRenderer.HighlightState(highlight));
            }
        }
    }
}
