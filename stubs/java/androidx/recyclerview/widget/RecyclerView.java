// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling vertical list that binds
// every item of its adapter (no recycling) and binds them again when the adapter's data changes.
// Members keep the short names the code uses: g = addItemDecoration, a0 = scrollToPosition,
// z_2 = ViewHolder; Adapter a = getItemCount, b = getItemId, h = onBindViewHolder,
// c = the observable (a = hasObservers, b = notifyChanged), d = hasStableIds.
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

    public abstract static class z_2 {
        public final View itemView;

        public z_2(View itemView) {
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

        /** hasObservers */
        public boolean a() {
            return !observers.isEmpty();
        }

        /** notifyChanged */
        public void b() {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onChanged();
            }
        }
    }

    public abstract static class Adapter<VH extends z_2> {
        public final AdapterDataObservable c = new AdapterDataObservable();
        /** hasStableIds */
        public boolean d;

        /** getItemCount */
        public abstract int a();

        /** getItemId */
        public long b(int position) {
            return -1;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        /** onBindViewHolder */
        public abstract void h(VH holder, int position);

        public final void notifyDataSetChanged() {
            c.b();
        }
    }

    public abstract static class LayoutManager {
    }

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
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.c.observers.remove(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.c.observers.add(observer);
        }
        bindAll();
    }

    /** addItemDecoration */
    public void g(ItemDecoration decoration) {
        decorations.add(decoration);
        list.invalidate();
    }

    /** scrollToPosition: applied once the items are laid out. */
    public void a0(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    private void bindAll() {
        list.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.a(); i++) {
            z_2 holder = adapter.onCreateViewHolder(list, 0);
            adapter.h(holder, i);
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
