/*
 * Keeps a month spinner in step with the months list held by the repository's resultBuilder and
 * reports user picks. select compares the adapter's items with that list, replaces them when
 * forced or different, then picks a month and sets the spinner's selection; the item-selected
 * listener forwards any month the spinner reports to monthSelectedListener if one is set. select
 * reads the list directly, so it shows whatever the repository last stored there.
 */
package app.ui.summary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.velderia.measurementtracker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.datetime.YearMonthValue;
import format.LabelFormatter;
import measurement.store.MeasurementRepository;
import ui.util.ChartUtils;

/**
 * A month spinner over the months that the repository's last refresh found, newest first. Picking a
 * month tells the listener.
 */
public final class MonthSelector {
    public final MeasurementRepository repository;
    public final MonthAdapter adapter;
    public final Spinner monthSpinner;
    /**
     * Stays null until assigned. While null, a selection changes only the spinner.
     */
    public MonthSelectedListener monthSelectedListener;

    public interface MonthSelectedListener {
        void onMonthSelected(YearMonthValue yearMonth);
    }

    public MonthSelector(Context context, View view, MeasurementRepository repository, LabelFormatter formatter) {
        this.repository = repository;
        this.adapter = new MonthAdapter(context, formatter);
        this.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // view must contain a Spinner with id monthSpinner, or setAdapter below throws
        // NullPointerException.
        this.monthSpinner = view.findViewById(R.id.monthSpinner);
        this.monthSpinner.setAdapter(this.adapter);
        this.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                final YearMonthValue yearMonth = adapter.getItem(position);
                final MonthSelectedListener listener = monthSelectedListener;
                if (yearMonth != null && listener != null) {
                    listener.onMonthSelected(yearMonth);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fills the spinner with the repository's months (with force, even when they are unchanged) and
     * selects yearMonth if it is there, else the nearest later month, else the latest. Returns the
     * selected month, or null when there are no months; the spinner is then hidden.
     */
    public YearMonthValue select(YearMonthValue yearMonth, boolean force) {
        final List<YearMonthValue> months = repository.resultBuilder.months;
        // A snapshot of the shown items, so equals can compare them with the repository's list
        // element by element and in order.
        final List<YearMonthValue> shown = new ArrayList<>(adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i));
        }
        // An equal list leaves the adapter untouched; force replaces the items even then.
        if (force || !shown.equals(months)) {
            // A copy is handed over, so the adapter never holds the repository's own list.
            ChartUtils.replaceAdapterItems(adapter, new ArrayList<>(months));
        }
        // The adapter is empty here too, since it either already matched the empty list or was
        // just replaced with it.
        if (months.isEmpty()) {
            monthSpinner.setVisibility(View.GONE);
            return null;
        }
        // Index 0 is the newest month and stays chosen when yearMonth is null or later than every
        // month.
        YearMonthValue selected = months.get(0);
        if (yearMonth != null) {
            // The list is newest first, so walking back from its end finds the nearest later month.
            final ListIterator<YearMonthValue> iterator = months.listIterator(months.size());
            while (iterator.hasPrevious()) {
                final YearMonthValue candidate = iterator.previous();
                // Example: months May, March and January of one year with yearMonth February:
                // January is passed over as earlier, and March is the first at or after February,
                // so it is chosen.
                if (candidate.compareTo(yearMonth) >= 0) {
                    selected = candidate;
                    break;
                }
            }
        }
        monthSpinner.setVisibility(View.VISIBLE);
        // selected always comes from months, so indexOf never returns -1 here.
        monthSpinner.setSelection(months.indexOf(selected));
        return selected;
    }

    /**
     * Uses the platform one-line layouts but sets every label through formatter.monthLabel, in
     * both the closed spinner and its dropdown.
     */
    public static final class MonthAdapter extends ArrayAdapter<YearMonthValue> {
        private final LabelFormatter formatter;

        public MonthAdapter(Context context, LabelFormatter formatter) {
            super(context, android.R.layout.simple_list_item_1);
            this.formatter = formatter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because simple_list_item_1 is a single TextView; the text super sets
            // is overwritten.
            final TextView label = (TextView) super.getView(position, convertView, parent);
            label.setText(formatter.monthLabel(getItem(position)));
            return label;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            final TextView label = (TextView) super.getDropDownView(position, convertView, parent);
            label.setText(formatter.monthLabel(getItem(position)));
            return label;
        }
    }
}
