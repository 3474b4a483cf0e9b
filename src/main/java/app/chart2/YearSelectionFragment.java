/*
 * Shows a year picker and a monthly chart for one measurement target. onCreateView reads every
 * timestamp for the target from SQLite and turns each into a year in the current zone. It keeps
 * the distinct years in the holder, builds the picker, highlight row and chart views, and chooses
 * the year to select. The picker later gets the same source, holder, zone and style through a
 * YearFragmentCaptures object, and the chart's selection listener feeds the highlight row.
 * onSaveInstanceState writes the selected year and the first chart highlight under the keys that
 * onCreateView reads back.
 */
package app.chart2;

import sql.SqlExecutor;

import model.SortOrder;
import model.ListState;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.highlight.Highlight;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;

import app.collections.ListWrappers;
import app.datetime.ZoneValue;
import app.ordering.ReverseComparator;
import app.ui.summary.RowViewHolder;
import app.ui.summary.YearPickerView;
import ui.util.ChartUtils;
import chartdata.ChartStyle;
import chart.monthly.MonthlyChartRenderer;
import com.velderia.measurementtracker.R;
import viewutils.ClickListenerRegistrar;
import args.ArgumentReader;
import iteration.ReverseIterator;
import registry.ClassRegistry;
import database.Database;
import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;
import measurement.store.MeasurementSource;
import measurement.store.SnapshotHolder;
import format.LabelFormatter;

public final class YearSelectionFragment extends Fragment {

    public static final int VERSION = 0;
    public MonthlyChartRenderer chartPresenter;
    public RowViewHolder highlightPresenter;
    public YearPickerView yearPresenter;

    static {
        ClassRegistry.register(YearSelectionFragment.class);
    }

    /**
     * Either presenter is still null if the view was never created, so each is checked, and a
     * missing one just leaves its key out of the bundle.
     */
    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        if (yearPresenter != null) {
            final Integer maybeYear = (Integer) yearPresenter.yearSpinner.getSelectedItem();
            if (maybeYear != null) {
                bundle.putSerializable("year", maybeYear);
            }
        }
        if (chartPresenter != null) {
            final Highlight maybeLastHighlight = ChartUtils.getFirstHighlight(chartPresenter.chart);
            if (maybeLastHighlight != null) {
                bundle.putSerializable("lastHighlightedValue", new MonthlyChartRenderer.HighlightState(maybeLastHighlight));
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                        final ViewGroup container,
                        final Bundle savedInstanceState) {
        final Bundle arguments = requireArguments();
        final long measurementTargetId = arguments.getLong("measurementTargetId");
        final Integer argumentYear = (Integer) arguments.getSerializable("year");
        final Context context = requireContext();
        final AppDataSource ds = new AppDataSource(context);
        final MeasurementDao dao = new MeasurementDao(ds);
        final LabelFormatter labelFormatter = new LabelFormatter(context);
        final MeasurementSource source = new MeasurementSource(
            dao,
            measurementTargetId);
        final SnapshotHolder holder = new SnapshotHolder(source);
        final ZoneValue zone = Database.currentZone();
        final SortOrder order = SortOrder.Descending;
        // The read runs inside a transaction. The cursor is closed in the inner finally before the
        // transaction ends, and the outer finally ends the transaction and closes the database
        // even when the query throws.
        final SQLiteDatabase database = Database.open(dao.dbHelper.openHelper, false);
        final List<Integer> foundYears;
        try {
            database.beginTransaction();
            foundYears = ListWrappers.wrap(new ArrayList<>());
            // Returns one row per measurement, ordered by timestamp with the keyword SqlExecutor
            // gives for the chosen order, so foundYears has repeats: three readings in 2023 add
            // 2023 three times.
            final Cursor cursor = database.rawQuery("SELECT measurement_timestamp   FROM measurements  WHERE measurement_target_id   = ?  ORDER BY measurement_timestamp "
                    .concat(SqlExecutor.orderKeyword(order)), new String[]{Long.toString(measurementTargetId)});
            try {
                while (cursor.moveToNext()) {
                    // Timestamps are epoch milliseconds and the year depends on the zone, so a
                    // reading just after midnight UTC on 1 January lands in the previous year in a
                    // zone behind UTC.
                    foundYears.add(Integer.valueOf(LocalDateTime.ofInstant(Instant.ofEpochMilli(cursor.getLong(0)), zone.zone)
                            .toLocalDate().getYear()));
                }
            } finally {
                cursor.close();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
        // Distinct years, ordered by the reverse comparator
        final TreeSet<Integer> sortedYears = new TreeSet<>(new ReverseComparator<Integer>());
        sortedYears.addAll(foundYears);
        // The TreeSet drops repeated years, and the holder gets an unmodifiable copy. For example,
        // [2023, 2023, 2021] becomes [2023, 2021] if the comparator puts larger years first.
        holder.builder.items = Collections.unmodifiableList(new ArrayList<>(sortedYears));
        final View view = inflater.inflate(R.layout.fragment_year_selection, container, false);
        final ChartStyle preferences = new ChartStyle(context);
        this.yearPresenter = new YearPickerView(context, view, holder);
        this.highlightPresenter = new RowViewHolder(view, labelFormatter);
        this.chartPresenter = new MonthlyChartRenderer(
            context,
            view.findViewById(R.id.annualChart),
            labelFormatter,
            preferences);

        // Pick the year to show: the saved one if it has data, else the nearest later one within range
        Integer year = ArgumentReader.get(savedInstanceState, "year", argumentYear);
        final ListState.Mutable available = this.yearPresenter.presenter.builder;
        if (available.items.isEmpty()) {
            year = null;
        } else {
            // The code reads items as newest first: latestYear comes from the front of the list
            // and earliestYear from the back through a reverse iterator.
            final Integer earliestYear = (Integer) ClassRegistry.first(new ReverseIterator<>(available.items));
            final Integer latestYear = (Integer) ClassRegistry.first(available.items.iterator());
            if (year == null) {
                year = latestYear;
            } else if (!available.items.contains(year)) {
                if (year.intValue() < earliestYear.intValue()) {
                    year = earliestYear;
                } else if (year.intValue() <= latestYear.intValue()) {
                    final List<Integer> yearList = available.items;
                    if (yearList == null) {
                        throw new NullPointerException("List must not be null.");
                    }
                    Integer nextYear = null;
                    // Walks from the oldest end toward the newest and stops at the first year
                    // greater than the requested one, which gives the nearest later year. For 2021
                    // it passes 2019 and stops at 2022.
                    final ListIterator<Integer> iterator = yearList.listIterator(yearList.size());
                    while (iterator.hasPrevious()) {
                        final Integer candidate = iterator.previous();
                        if (candidate.intValue() > year.intValue()) {
                            nextYear = candidate;
                            break;
                        }
                    }
                    year = nextYear != null ? nextYear : latestYear;
                } else {
                    year = latestYear;
                }
            }
        }
        final View trailingView = this.yearPresenter.nextButton;
        final View leadingView = this.yearPresenter.previousButton;
        final Spinner yearSpinner = this.yearPresenter.yearSpinner;
        // year is null only when the target has no measurements. In that case the spinner and both
        // navigation buttons are hidden, and the buttons are null-checked because the layout may
        // lack them.
        if (year == null) {
            yearSpinner.setVisibility(View.GONE);
            if (leadingView != null) {
                leadingView.setVisibility(View.GONE);
            }
            if (trailingView != null) {
                trailingView.setVisibility(View.GONE);
            }
        } else {
            final ArrayList<Integer> items = new ArrayList<>(available.items);
            ChartUtils.replaceAdapterItems(this.yearPresenter.yearAdapter, items);
            this.yearPresenter.updateNavigationState(year);
            yearSpinner.setVisibility(View.VISIBLE);
            if (leadingView != null) {
                leadingView.setVisibility(View.VISIBLE);
            }
            if (trailingView != null) {
                trailingView.setVisibility(View.VISIBLE);
            }
            // Every branch above leaves year as an element of items, so indexOf does not return -1
            // here.
            yearSpinner.setSelection(items.indexOf(year));
        }
        if (year != null) {
            ClickListenerRegistrar.setVisibility(chartPresenter.chart, 4);
            // Restores the highlight saved by onSaveInstanceState, and only when there is a year
            // to chart.
            chartPresenter.lastHighlight =
                (MonthlyChartRenderer.HighlightState) ArgumentReader.get(savedInstanceState, "lastHighlightedValue");
        }
        // Hands the picker listener the same source, holder, zone and preferences that were used
        // to build this view.
        this.yearPresenter.pendingRequest = new YearFragmentCaptures(
            this,
            holder,
            zone,
            preferences,
            source);
        // The lambda captures zone, so highlighted values are shown in the same zone that was used
        // to bucket the years.
        chartPresenter.selectionListener =
            maybeValue -> highlightPresenter.bindWhenLaidOut(maybeValue, zone);
        return view;
    }

}
