// Stand-in for MPAndroidChart's Chart: a chart view's data, x axis, highlighted values and the
// listener that is told which entry is selected.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends LineData> extends View {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Highlights the entry at x in the data set (y picks among entries at the same x) and tells the listener. */
    public void highlightValue(float x, float y, int dataSetIndex) {
        highlightValue(new Highlight(x, y, dataSetIndex), true);
    }

    /** Highlights the entry the highlight names, or nothing for null or an unknown entry. */
    public void highlightValue(Highlight high, boolean callListener) {
        final Entry entry = high == null ? null : getEntryForHighlight(high);
        mIndicesToHighlight = entry == null ? null : new Highlight[] {high};
        invalidate();
        if (callListener && mSelectionListener != null) {
            if (entry == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(entry, high);
            }
        }
    }

    public Entry getEntryForHighlight(Highlight high) {
        final ILineDataSet set = mData == null ? null : mData.getDataSetByIndex(high.getDataSetIndex());
        Entry found = null;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            final Entry entry = set.getEntryForIndex(i);
            // Needs x to match exactly; the library's data set takes the entry closest to x,
            // rounding to the nearest.
            if (entry.getX() == high.getX() && (found == null
                    || Math.abs(entry.getY() - high.getY()) < Math.abs(found.getY() - high.getY()))) {
                found = entry;
            }
        }
        return found;
    }
}
