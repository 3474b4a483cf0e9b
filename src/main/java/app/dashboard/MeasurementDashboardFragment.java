/*
 * Shows one month of measurements for the selected target as a list, with a month picker above it
 * and an empty view when the month has none. onCreateView builds a repository sorted in descending
 * order and hands it to both the DashboardAdapter and the MonthSelector, then loads the first
 * month through showMonth. The adapter holds the shared display state (selected month, zone,
 * loaded items and widest label), which showMonth rewrites and onBindViewHolder reads. Later month
 * changes come from the selector's listener or from selectMonth, and the host activity holds this
 * fragment in its summaryFragment field between onAttach and onDetach. A long press on a row opens
 * a delete dialog, whose handler is looked up by command id.
 */
package app.dashboard;

import helpers.DateUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DeleteMeasurementDialogFragment;
import app.dialog.DialogClickProvider;
import app.dialog.DialogParameters;
import app.datetime.YearMonthValue;
import app.datetime.ZoneValue;
import app.fragment.FragmentRemover;
import app.ui.summary.MonthSelector;
import app.ui.summary.RowViewHolder;

import com.velderia.measurementtracker.R;
import com.velderia.measurementtracker.app.measurement.dashboard.MeasurementDashboardActivity;

import args.ArgumentReader;
import registry.ClassRegistry;
import recycler.BaseRecyclerAdapter;
import model.Measurement;
import model.SortOrder;
import database.Database;
import f2.ComponentLocator;
import common.Equality;
import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;
import measurement.store.MeasurementRepository;
import measurement.store.MeasurementSource;
import format.LabelFormatter;
import text.StringResource;

import java.util.Collections;
import java.util.List;

/**
 * Acts as its own DialogClickProvider, so the delete dialog can ask it for a handler by command
 * id.
 */
public final class MeasurementDashboardFragment extends Fragment implements DialogClickProvider
{
    /**
     * Position of the newest measurement, because the list is sorted in descending order; used to
     * scroll to the top after a month change.
     */
    public static final int FIRST_POSITION = 0;

    static
    {
        // Runs once, when the class is first loaded.
        ClassRegistry.register(MeasurementDashboardFragment.class);
    }

    /**
     * Handler returned for command 1: the delete dialog's, which refreshes this fragment.
     */
    public final FragmentRemover noOpListener = new DashboardDialogListener(this);
    /**
     * Set only when the host is a MeasurementDashboardActivity; otherwise it stays null, and
     * onDetach clears it.
     */
    public MeasurementDashboardActivity activity;
    public MonthSelector monthSelector;
    /**
     * Shared with the adapter and the month selector, so refreshing it changes what all three see.
     */
    public MeasurementRepository monthQuery;
    public DashboardAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * showMonth always leaves exactly one of this and recyclerView visible.
     */
    public View emptyView;

    // Attach: registers this fragment with the hosting dashboard activity.
    @Override
    public void onAttach(FragmentActivity context)
    {
        super.onAttach(context);
        // Any other host is not registered, and activity stays null, which onDetach allows for.
        if (context instanceof MeasurementDashboardActivity)
        {
            activity = (MeasurementDashboardActivity) context;
            activity.summaryFragment = this;
        }
    }

    // Builds the dashboard view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
    {
        // The source below is bound to this target for the life of the view; selectMonth never
        // reads the target again.
        final long targetId = ComponentLocator.get(requireActivity()).getSelectedTargetId();
        final Context context = requireContext();
        final MeasurementDao dao = new MeasurementDao(new AppDataSource(context));
        final LabelFormatter formatter = new LabelFormatter(context);

        final MeasurementSource source = new MeasurementSource(dao, targetId);
        final ZoneValue zone = Database.currentZone();

        // Refreshed for the current zone before the adapter and selector are given this repository
        // and before anything selects a month.
        monthQuery = new MeasurementRepository(source, SortOrder.Descending);
        monthQuery.refreshSortedMeasurements(zone);

        final View root = inflater.inflate(R.layout.fragment_measurement_dashboard, container, false);
        adapter = new DashboardAdapter(context, monthQuery, formatter);
        // The long-press listener casts this back to MeasurementDashboardFragment to open the
        // delete dialog.
        adapter.fragment = this;
        adapter.commandProvider = this;
        // Starts in the current zone, so a month picked before the first load has one.
        adapter.zone = zone;
        recyclerView = root.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context));
        recyclerView.setAdapter(adapter);
        emptyView = root.findViewById(android.R.id.empty);

        monthSelector = new MonthSelector(context, root, monthQuery, formatter);
        // Restores the month that onSaveInstanceState saved under the yearMonth key, and passes
        // null as the fallback when there is no saved state.
        final YearMonthValue defaultMonth = monthSelector.select(ArgumentReader.get(state, "yearMonth", null), true);
        // Forced, so the list loads even when the adapter's fields already match; a null month
        // leaves the list hidden and the empty view shown.
        showMonth(defaultMonth, zone, true);
        // Assigned only after the initial selection and load, so that first selection is handled
        // only by the showMonth call above.
        monthSelector.monthSelectedListener = new MonthSelector.MonthSelectedListener()
        {
            @Override
            public void onMonthSelected(YearMonthValue month)
            {
                // A null zone keeps the adapter's current zone, and force false skips the reload
                // when the same month is picked again.
                showMonth(month, null, false);
                recyclerView.scrollToPosition(FIRST_POSITION);
            }
        };

        return root;
    }

    // Detach: unregisters this fragment from the hosting activity.
    @Override
    public void onDetach()
    {
        mCalled = true;
        if (activity != null)
        {
            // Clears the host's reference only if onAttach set it.
            activity.summaryFragment = null;
        }
        activity = null;
    }

    // Saves the selected month.
    @Override
    public void onSaveInstanceState(Bundle output)
    {
        // The selector is created in onCreateView, so state saved before any view exists writes
        // nothing.
        if (monthSelector != null)
        {
            final YearMonthValue selectedItem = (YearMonthValue) monthSelector.monthSpinner.getSelectedItem();
            if (selectedItem != null)
            {
                // Skipped when no month is selected; a later restore then reads the null fallback.
                output.putSerializable("yearMonth", selectedItem);
            }
        }
    }

    /**
     * Re-reads the measurements and moves the selector: a null timestamp re-selects the month
     * already showing, and any other timestamp selects the month that contains it in the current
     * zone. The list is then reloaded by force.
     */
    public void selectMonth(Long timestamp)
    {
        final ZoneValue zone = Database.currentZone();
        // Refreshed before selecting, so both the chosen month and the listed items come from the
        // new data.
        monthQuery.refreshSortedMeasurements(zone);

        YearMonthValue yearMonth;
        if (timestamp == null)
        {
            yearMonth = monthSelector.select((YearMonthValue) monthSelector.monthSpinner.getSelectedItem(), false);
        }
        else
        {
            // The month is worked out in the current zone; the value that select returns, not this
            // one, is what gets shown.
            yearMonth = DateUtils.yearMonthOf(timestamp, zone);
            yearMonth = monthSelector.select(yearMonth, true);
        }
        showMonth(yearMonth, zone, true);
    }

    /**
     * Reloads the adapter when forced, or when the month or zone differs from what the adapter
     * holds, and then shows the list or the empty view. A null yearMonth skips all loading and
     * shows the empty view, and a null currentZone means the adapter's zone is kept.
     */
    public void showMonth(YearMonthValue yearMonth, ZoneValue currentZone, boolean force)
    {
        if (yearMonth != null)
        {
            if (currentZone == null)
            {
                currentZone = adapter.zone;
            }
            // For example, with the same month, the same zone and force false, nothing reloads,
            // but visibility is still updated from the items already held.
            if (force
                    || Equality.isDifferent(adapter.selectedMonth, yearMonth)
                    || Equality.isDifferent(adapter.zone, currentZone))
            {
                if (Equality.isDifferent(adapter.selectedMonth, yearMonth))
                {
                    adapter.selectedMonth = yearMonth;
                }
                if (Equality.isDifferent(adapter.zone, currentZone))
                {
                    adapter.zone = currentZone;
                }

                final YearMonthValue month = adapter.selectedMonth;
                if (month != null)
                {
                    // Replaces the whole list with the month's measurements from the repository,
                    // in the adapter's zone.
                    final List<Measurement> items = adapter.dataSource.getBetween(month, adapter.zone);
                    adapter.items = items;
                    // The value whose formatted code label is longest; it is passed to every row's
                    // bind call.
                    String widestLabel = null;
                    if (!items.isEmpty())
                    {
                        // Starts at -1, so the first item is always picked, even when its label is
                        // null or empty (length 0), and ties keep the earliest item. For example,
                        // labels of lengths 3, 5 and 5 select the second item.
                        int longestLabel = -1;
                        for (Measurement item : items)
                        {
                            final String formatted = adapter.formatter.codeLabel(item.value);
                            final int length = formatted == null ? 0 : formatted.length();
                            if (length > longestLabel)
                            {
                                widestLabel = item.value;
                                longestLabel = length;
                            }
                        }
                    }
                    // Null when the month has no measurements.
                    adapter.widestLabel = widestLabel;
                    // Tell the observers that the data set changed.
                    adapter.mObservable.notifyChanged();
                }
            }

            // Checked even when nothing was reloaded, so visibility follows the items the adapter
            // already holds.
            if (!adapter.items.isEmpty())
            {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                return;
            }
        }

        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public FragmentRemover getCommandHandler(int commandId)
    {
        // Only command 1 has a handler; any other id gets null.
        switch (commandId)
        {
            case 1:
                return noOpListener;
        }
        return null;
    }

    /**
     * Asks whether to delete the measurement; the dialog answers to command 1's handler.
     */
    public void confirmDelete(Measurement measurement)
    {
        final Bundle bundle = new Bundle();
        // The measurement goes in a nested bundle under the bundle key, kept apart from the
        // dialog's own parameters.
        bundle.putSerializable("measurement", measurement);
        final Bundle arguments = new Bundle();
        // Client id 1 matches the command id for which getCommandHandler returns noOpListener.
        arguments.putInt("clientId", 1);
        arguments.putSerializable("dialogParameters", new DialogParameters(new StringResource(R.string.delete_measurement),
                new StringResource(R.string.delete_measurement_questions), new StringResource(R.string.delete),
                new StringResource(android.R.string.cancel)));
        arguments.putBundle("bundle", bundle);
        final DeleteMeasurementDialogFragment dialog = new DeleteMeasurementDialogFragment();
        dialog.setArguments(arguments);
        // The tag names the dialog in the activity's fragment manager.
        FragmentRemover.showDialog(dialog, requireActivity().getSupportFragmentManager(), "DeleteMeasurementDialogFragment");
    }

    /**
     * The delete dialog's handler: it refreshes the fragment after a delete.
     */
    public static final class DashboardDialogListener extends FragmentRemover
    {
        /**
         * The fragment this handler was created for; set once, in the constructor.
         */
        public final MeasurementDashboardFragment fragment;

        public DashboardDialogListener(MeasurementDashboardFragment fragment)
        {
            this.fragment = fragment;
        }
    }

    public static final class DashboardViewHolder extends RecyclerView.ViewHolder
    {
        public final RowViewHolder rowBinder;

        public DashboardViewHolder(View itemView, LabelFormatter formatter)
        {
            super(itemView);
            // Each row uses the same formatter that showMonth uses to choose widestLabel.
            rowBinder = new RowViewHolder(itemView, formatter);
        }
    }

    /**
     * Holds the display state that showMonth writes and the bind methods read; it does no loading
     * itself.
     */
    public static final class DashboardAdapter extends BaseRecyclerAdapter
    {
        public final MeasurementRepository dataSource;
        public final LabelFormatter formatter;

        public YearMonthValue selectedMonth;
        /**
         * Null until onCreateView sets it; showMonth uses it when called with a null zone.
         */
        public ZoneValue zone;
        public List<Measurement> items;
        public String widestLabel;

        public DashboardAdapter(Context context,
                 MeasurementRepository dataSource,
                 LabelFormatter formatter)
        {
            super(context);
            // Item ids are stable; this may not change once observers are registered.
            if (mObservable.hasObservers())
            {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            // Ids come from Measurement.id in getItemId, so they must be unique among one month's
            // items.
            mHasStableIds = true;
            this.dataSource = dataSource;
            this.formatter = formatter;
            selectedMonth = null;
            zone = null;
            // Starts as an empty list rather than null, so getItemCount() and showMonth's isEmpty check work
            // before the first load.
            items = Collections.emptyList();
            widestLabel = null;
        }

        // Number of items.
        @Override
        public int getItemCount()
        {
            // Works before the first load, because items starts as an empty list.
            return items.size();
        }

        // Stable id of the item at the given position.
        @Override
        public long getItemId(int position)
        {
            // Not bounds-checked; position must be below getItemCount().
            return items.get(position).id;
        }

        @Override
        public int getItemLayoutId()
        {
            return R.layout.chart_details_row;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new DashboardViewHolder(inflateItem(parent), formatter);
        }

        // Binds the item at the given position to its row.
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // Holders come only from onCreateViewHolder, so each one is a DashboardViewHolder.
            final DashboardViewHolder dashboardHolder = (DashboardViewHolder) holder;
            // Captured here, so a long press acts on the measurement bound at this time.
            final Measurement item = items.get(position);
            // Every row gets the same month-wide widestLabel and zone, not values of its own.
            dashboardHolder.rowBinder.bind(item, widestLabel, zone);
            // A long press asks whether to delete the row's measurement.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View view)
                {
                    ((MeasurementDashboardFragment) fragment).confirmDelete(item);
                    // Returning true consumes the long press, so no other long-click handling
                    // runs.
                    return true;
                }
            });
        }
    }
}
