/*
 * Base for list adapters that share a context: subclasses give a row layout id, and inflateItem
 * inflates that layout with the adapter's context.
 */
package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogClickProvider;

/**
 * A list adapter whose rows are inflated from getItemLayoutId(). fragment and commandProvider are
 * the list's fragment and the provider of its dialogs' handlers.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public Fragment fragment;
    public DialogClickProvider commandProvider;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemLayoutId();

    /**
     * A new row view for the list.
     */
    public View inflateItem(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so that the row's layout params are resolved against it.
        return LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
    }
}
