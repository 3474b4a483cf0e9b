/*
 * Adapts a list of DestinationItem to a spinner, using the platform's simple spinner layouts for
 * the closed view and for the drop-down rows; both paths share one binding routine.
 */
package destination;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner rows for the destinations: an app shows its label, a fixed entry its own text.
 */
public final class DestinationAdapter extends BaseAdapter {
    public final Context context;
    /**
     * The caller fills or replaces this list; after a change, notifyDataSetChanged must be called
     * for the spinner to redraw.
     */
    public List<DestinationItem> items = new ArrayList<>();

    public DestinationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // Both platform layouts have a TextView as their root, which is why the cast holds; a
        // recycled view is reused as it is.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        DestinationItem item = items.get(position);
        if (item.resolveInfo != null) {
            PackageManager packageManager = context.getPackageManager();
            // The app's label is loaded from the package manager on every bind rather than stored
            // in the item.
            view.setText(item.resolveInfo.loadLabel(packageManager));
        } else {
            view.setText(item.label);
        }
        return view;
    }
}
