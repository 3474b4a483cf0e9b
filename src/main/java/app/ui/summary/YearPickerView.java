/*
 * Drives a year spinner with next and previous buttons, and on each selection rebuilds a line
 * chart for that year. The adapter shows each year through the year_label text and uses the year
 * as its item id. A selection first enables or disables the buttons from the year list in the
 * SnapshotHolder. Once pendingRequest is set, it also loads that year's measurements, builds a
 * YearChartModel and pushes it into the fragment's MonthlyChartRenderer and LineChart. The buttons
 * only move the spinner's selection, and all chart work happens in the selection callback.
 */
package app.ui.summary;

import com.velderia.measurementtracker.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.ListIterator;

import app.chart2.YearChartModel;
import app.chart2.YearFragmentCaptures;
import chart.monthly.MonthlyChartRenderer;
import app.chart2.YearSelectionFragment;
import app.datetime.LocalDateTimeValue;
import app.datetime.LocalDateValue;
import app.datetime.ZoneValue;

import measurement.store.MeasurementSource;
import measurement.store.SnapshotHolder;

import app.datetime.convert.DateTimeConverter;

import model.SortOrder;
import model.ListState;

import registry.ClassRegistry;
import viewutils.ClickListenerRegistrar;

public final class YearPickerView {
    public final SnapshotHolder presenter;
    public final YearAdapter yearAdapter;
    public final View nextButton;
    public final View previousButton;
    public final Spinner yearSpinner;
    /**
     * Null after construction; while it is null, a selection updates only the buttons and skips
     * all chart work.
     */
    public YearFragmentCaptures pendingRequest;

    static {
        ClassRegistry.register(YearPickerView.class);
    }

    public YearPickerView(Context context, View view, SnapshotHolder presenter2) {
        this.presenter = presenter2;
        this.yearAdapter = new YearAdapter(context, android.R.layout.simple_list_item_1);
        this.yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.yearSpinner = view.findViewById(R.id.year_spinner);
        this.pendingRequest = null;
        this.nextButton = view.findViewById(R.id.next_year_button);
        this.previousButton = view.findViewById(R.id.previous_year_button);
        this.yearSpinner.setAdapter(this.yearAdapter);
        this.yearSpinner.setGravity(Gravity.CENTER);
        // The spinner calls this when its selection changes, including changes the buttons make
        // through selectPosition.
        this.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                Integer year = yearAdapter.getItem(position);
                if (year != null) {
                    updateNavigationState(year);
                    YearFragmentCaptures request = pendingRequest;
                    if (request != null) {
                        LocalDate date = LocalDate.of(year, 1, 1);
                        ZoneValue zone = request.zone;
                        ZoneId zoneId = zone.zone;
                        // Start and end are the epoch milliseconds of midnight on January 1 of the
                        // selected year and of the next year, both in the request's zone, and the
                        // measurement query gets this pair with ascending order.
                        long start = date.atStartOfDay(zoneId).toInstant().toEpochMilli();
                        long end = date.plusYears(1).atStartOfDay(zoneId).toInstant().toEpochMilli();
                        List list = request.holder.source.measurementsBetween(start, end, SortOrder.Ascending);
                        MeasurementSource source = request.source;
                        // The min and max come from request.source as strings and go into the
                        // model; the right axis parses the model's minValue and maxValue below.
                        String lowerText = source.minValue();
                        String upperText = source.maxValue();
                        // The model gets the same year again as a local date-time range, from
                        // January 1 to one year later.
                        LocalDateTimeValue from = DateTimeConverter.toLocalDateTime(new LocalDateValue(year, 1, 1));
                        LocalDateTimeValue to = new LocalDateTimeValue(from.dateTime.plusYears(1));
                        YearChartModel model = new YearChartModel(zone, from, to, request.chartConfig, list, lowerText, upperText);
                        YearSelectionFragment fragment = request.fragment;
                        MonthlyChartRenderer chartPresenter = fragment.chartPresenter;
                        chartPresenter.data = model;
                        // X counts minutes from January 1, up to a minute before the next year.
                        float maxX = model.dataIndex - 1;
                        LineChart chart = chartPresenter.chart;
                        AxisBase xAxis = chart.getXAxis();
                        xAxis.setAxisMinimum(0);
                        xAxis.setAxisMaximum(maxX);
                        xAxis.setValueFormatter(new MonthlyChartRenderer.AxisFormatter(model, chartPresenter.formatter));
                        AxisBase axisRight = chart.getAxisRight();
                        String minValue = model.minValue;
                        if (minValue != null) {
                            String maxValue = model.maxValue;
                            if (maxValue != null) {
                                try {
                                    float min = Float.parseFloat(minValue);
                                    float max = Float.parseFloat(maxValue);
                                    // Example: min "10" and max "20" give span 10 and margin 1, so
                                    // the axis runs from 9 to 21. Equal bounds give span 0 and
                                    // leave the axis unchanged, and so does a null bound.
                                    float span = max - min;
                                    if (span > 0.0F) {
                                        // pad the right axis by a tenth of the range on each side
                                        float margin = span / 10.0F;
                                        axisRight.setAxisMinimum(min - margin);
                                        axisRight.setAxisMaximum(max + margin);
                                    }
                                } catch (NumberFormatException e) {
                                    // unparsable bounds leave the right axis as it is
                                }
                            }
                        }
                        // Drops any old highlight before the data is replaced.
                        chart.highlightValue(null, false);
                        ILineDataSet[] sets = {model.renderer};
                        chart.setData(new LineData(sets));
                        chart.setXAxisRenderer(new MonthlyChartRenderer.XAxisRenderer(chart, model));
                        chart.invalidate();
                        // A saved highlight is applied once and then cleared; without one the
                        // model's entry is highlighted, and with neither nothing is.
                        MonthlyChartRenderer.HighlightState pending = chartPresenter.lastHighlight;
                        if (pending != null) {
                            chart.highlightValue(pending.x, pending.y, 0);
                            chartPresenter.lastHighlight = null;
                        } else {
                            Entry lastEntry = model.entry;
                            if (lastEntry != null) {
                                chart.highlightValue(lastEntry.getX(), lastEntry.getY(), 0);
                            }
                        }
                        // 0 is View.VISIBLE, so the chart is shown only after its data and axes
                        // are in place.
                        ClickListenerRegistrar.setVisibility(fragment.chartPresenter.chart, 0);
                    }
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Both buttons are optional in the layout; an ImageButton has its drawable tinted from the
        // navigation_button_tint color state list resolved in the context's theme.
        if (this.nextButton != null) {
            if (this.nextButton instanceof ImageButton) {
                ImageView nextImage = (ImageButton) this.nextButton;
                Drawable nextDrawable = nextImage.getDrawable();
                Resources resources = context.getResources();
                nextDrawable.setTintList(resources.getColorStateList(R.color.navigation_button_tint, context.getTheme()));
                nextImage.setImageDrawable(nextDrawable);
            }
            this.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Does nothing on an empty spinner; with no selection it jumps to the first
                    // position, otherwise it steps one forward and stops at the last.
                    Spinner target = yearSpinner;
                    if (target.getCount() > 0) {
                        int currentPosition = target.getSelectedItemPosition();
                        if (currentPosition == AdapterView.INVALID_POSITION) {
                            selectPosition(0);
                        } else if (currentPosition + 1 <= target.getCount() - 1) {
                            selectPosition(currentPosition + 1);
                        }
                    }
                }
            });
        }
        if (this.previousButton != null) {
            if (this.previousButton instanceof ImageButton) {
                ImageView previousImage = (ImageButton) this.previousButton;
                Drawable previousDrawable = previousImage.getDrawable();
                Resources resources = context.getResources();
                previousDrawable.setTintList(resources.getColorStateList(R.color.navigation_button_tint, context.getTheme()));
                previousImage.setImageDrawable(previousDrawable);
            }
            this.previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Mirror of next: with no selection it jumps to the last position, otherwise
                    // it steps one back and stops at position 0.
                    Spinner target = yearSpinner;
                    if (target.getCount() > 0) {
                        int currentPosition = target.getSelectedItemPosition();
                        if (currentPosition == AdapterView.INVALID_POSITION) {
                            selectPosition(target.getCount() - 1);
                        } else if (currentPosition - 1 >= 0) {
                            selectPosition(currentPosition - 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only the existence of a match matters. Next scans the items from the front for any year
     * below selectedYear, and previous scans from the back for any year above it. Example: with
     * items 7, 5, 3 and 5 selected, both are enabled; with 7 selected no year is above it, so
     * previous is disabled.
     */
    public final void updateNavigationState(Integer selectedYear) {
        ListState.Mutable yearRange = this.presenter.builder;
        View nextBtn = this.nextButton;
        if (nextBtn != null) {
            // enabled when some year below the selected one exists
            Integer next = null;
            for (Integer year : (List<Integer>) yearRange.items) {
                if (year.intValue() < selectedYear.intValue()) {
                    next = year;
                    break;
                }
            }
            nextBtn.setEnabled(next != null);
        }
        View previousBtn = this.previousButton;
        if (previousBtn != null) {
            List<Integer> years = yearRange.items;
            if (years == null) {
                throw new NullPointerException("List must not be null.");
            }
            // enabled when some year above the selected one exists
            Integer previous = null;
            // Starting the iterator at size walks the list from its last element backwards.
            ListIterator<Integer> iterator = years.listIterator(years.size());
            while (iterator.hasPrevious()) {
                Integer year = iterator.previous();
                if (year.intValue() > selectedYear.intValue()) {
                    previous = year;
                    break;
                }
            }
            previousBtn.setEnabled(previous != null);
        }
    }

    /**
     * A changed position reaches onItemSelected, which updates the buttons and the chart.
     */
    public final void selectPosition(int position) {
        this.yearSpinner.setSelection(position);
    }

    /**
     * Adapter of year numbers, shown through the year_label string both in the closed spinner and
     * in its drop-down list.
     */
    public static final class YearAdapter extends ArrayAdapter<Integer> {

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        /**
         * Uses the year itself as the id, or -1 for a null item, so an item keeps its id when the
         * list changes around it.
         */
        @Override
        public final long getItemId(int position) {
            Integer item = getItem(position);
            return (long) (item != null ? item.intValue() : -1);
        }

        @Override
        public final View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView label = (TextView) super.getDropDownView(position, convertView, parent);
            Integer year = getItem(position);
            if (year != null) {
                label.setText(getContext().getString(R.string.year_label, year));
            }
            return label;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TextView label = (TextView) super.getView(position, convertView, parent);
            Integer year = getItem(position);
            if (year != null) {
                label.setText(getContext().getString(R.string.year_label, year));
            }
            return label;
        }

        public YearAdapter(Context context, int resource) {
            super(context, resource);
        }
    }
}
