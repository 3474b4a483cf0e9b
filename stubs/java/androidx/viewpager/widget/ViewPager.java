// Stand-in for androidx.viewpager.widget.ViewPager: holds every page of its adapter and shows one
// at a time; no swiping, the current page changes through setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final ArrayList<Object> items = new ArrayList<>();
    private PagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        items.clear();
        if (adapter != null) {
            // Creates every page; the library keeps only the current page and one on each side by
            // default.
            for (int i = 0; i < adapter.getCount(); i++) {
                items.add(adapter.instantiateItem(this, i));
            }
            currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        }
        showCurrentPage();
    }

    public void setCurrentItem(int item) {
        // Out-of-range indexes are ignored here; the library clamps them to the first or last
        // page.
        if (item < 0 || item >= items.size() || item == currentItem) {
            return;
        }
        currentItem = item;
        showCurrentPage();
        // Only onPageSelected fires; the scroll callbacks are never called here.
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrentPage();
    }

    private void showCurrentPage() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean current = currentItem < items.size() && adapter.isViewFromObject(child, items.get(currentItem));
            child.setVisibility(current ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("currentItem", currentItem);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        setCurrentItem(bundle.getInt("currentItem"));
    }
}
