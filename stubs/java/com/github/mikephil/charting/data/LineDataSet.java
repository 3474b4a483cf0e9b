// Stand-in for MPAndroidChart's LineDataSet: the entries of one line, its colour and the y axis it
// is drawn against.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final List<Entry> mEntries;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> entries, String label) {
        // Null entries stay null here, so getEntryCount throws; MPAndroidChart swaps in an empty
        // list.
        mEntries = entries;
        mLabel = label;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
