// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling vertical list that binds
// every item of its adapter (no recycling) and binds them again when the adapter's data changes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public static class AdapterDataObservable {
        final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public boolean hasObservers() {
            return !observers.isEmpty();
        }

        public void notifyChanged() {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onChanged();
            }
        }
    }

    /**
     * Only notifyDataSetChanged here; the library adds per-item notifications such as
     * notifyItemInserted.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();
        public boolean mHasStableIds;

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    public abstract static class LayoutManager {
    }

    /**
     * onDraw gets the item container here; the library passes the RecyclerView and its State, and
     * also has getItemOffsets.
     */
    public abstract static class ItemDecoration {
        /** Draws over the list; the items are the children of the list view given. */
        public void onDraw(Canvas canvas, ViewGroup list) {
        }
    }

    final LinearLayout list;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private int pendingPosition = -1;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            bindAll();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                for (ItemDecoration decoration : decorations) {
                    decoration.onDraw(canvas, this);
                }
            }
        };
        list.setOrientation(LinearLayout.VERTICAL);
        list.setWillNotDraw(false);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // Kept but never read; the library lays out nothing without a layout manager.
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.observers.remove(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.observers.add(observer);
        }
        bindAll();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        list.invalidate();
    }

    /** Applied once the items are laid out. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    private void bindAll() {
        list.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every item gets a new holder with view type 0; the library asks getItemViewType and
            // reuses holders that scroll off screen.
            ViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, i);
            list.addView(holder.itemView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingPosition >= 0 && pendingPosition < list.getChildCount()) {
            scrollTo(0, list.getChildAt(pendingPosition).getTop());
        }
        pendingPosition = -1;
    }
}
