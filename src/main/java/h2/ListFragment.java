/*
 * Lists one target's measurements in a RecyclerView and sends taps to the host's editor.
 * onCreateView reads the selected target id once, wires a MeasurementListSource over a new DAO,
 * builds the adapter and then calls reload. reload fills the adapter and switches between the list
 * and the empty view. Rows reach the fragment through the adapter's fragment field, and open goes
 * through the host captured in onAttach, so taps do nothing when the host is not a
 * MeasurementDashboardActivity or the fragment is detached.
 */
package h2;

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

import app.datetime.ZoneValue;
import app.dashboard.MeasurementDashboardFragment.DashboardViewHolder;

import com.velderia.measurementtracker.R;
import com.velderia.measurementtracker.app.measurement.dashboard.MeasurementDashboardActivity;

import database.Database;
import f2.ComponentLocator;
import format.LabelFormatter;
import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;
import measurement.store.MeasurementListSource;
import measurement.store.MeasurementSource;
import model.Measurement;
import recycler.BaseRecyclerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The list tab: every measurement of the selected target, newest first. Tapping a row opens it in
 * the editor. While attached, the hosting activity's listFragment points at this fragment.
 */
public final class ListFragment extends Fragment {
    /**
     * Set only in onAttach when the host is a MeasurementDashboardActivity and cleared in
     * onDetach; while null, open does nothing.
     */
    public MeasurementDashboardActivity activity;
    public MeasurementListSource measurementSource;
    public MeasurementAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    public void onAttach(FragmentActivity context) {
        super.onAttach(context);
        if (context instanceof MeasurementDashboardActivity) {
            activity = (MeasurementDashboardActivity) context;
            activity.listFragment = this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Read once per view creation and baked into measurementSource, so reload keeps loading
        // this target; showing another target needs a new view.
        final long targetId = ComponentLocator.get(requireActivity()).getSelectedTargetId();
        final Context context = requireContext();
        measurementSource = new MeasurementListSource(new MeasurementSource(new MeasurementDao(new AppDataSource(context)), targetId));

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View root = inflater.inflate(R.layout.dashboard_list, container, false);
        adapter = new MeasurementAdapter(context, new LabelFormatter(context));
        // Lets the click listeners set in onBindViewHolder call open on this fragment.
        adapter.fragment = this;
        recyclerView = root.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context));
        recyclerView.setAdapter(adapter);
        emptyView = root.findViewById(android.R.id.empty);
        // Runs last because reload uses recyclerView and emptyView, both assigned just above.
        reload();
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host's pointer only if it still names this fragment, so a newer list fragment
        // that registered meanwhile stays registered.
        if (activity != null && activity.listFragment == this) {
            activity.listFragment = null;
        }
        activity = null;
    }

    /**
     * Loads the measurements again; before the view is built there is nothing to show them in.
     */
    public void reload() {
        if (adapter == null) {
            return;
        }
        // The zone is read again on every reload, so rows follow a zone change on the next call.
        adapter.zone = Database.currentZone();
        adapter.items = measurementSource.load();
        adapter.mObservable.notifyChanged();
        // Exactly one of the list and the empty view is visible afterwards: an empty result hides
        // the list and shows the empty view.
        final boolean empty = adapter.items.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the measurement in the editor, through the activity holder of the host.
     */
    public void open(Measurement measurement) {
        if (activity != null) {
            activity.getActivityHolder(1).activity.openMeasurementEditor(measurement);
        }
    }

    public static final class MeasurementAdapter extends BaseRecyclerAdapter {
        public final LabelFormatter formatter;
        public ZoneValue zone;
        /**
         * Starts empty so getItemCount returns 0 until the first reload replaces the list.
         */
        public List<Measurement> items = Collections.emptyList();

        public MeasurementAdapter(Context context, LabelFormatter formatter) {
            super(context);
            this.formatter = formatter;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.chart_details_row;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DashboardViewHolder(inflateItem(parent), formatter);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The item is captured per bind and the listener is replaced each time, so a recycled
            // row always opens the measurement it currently shows.
            final Measurement item = items.get(position);
            ((DashboardViewHolder) holder).rowBinder.bind(item, null, zone);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ListFragment) fragment).open(item);
                }
            });
        }
    }
}
