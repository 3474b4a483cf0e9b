// Stand-in for MPAndroidChart's LineData: the data sets a line chart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineData {

    private final ILineDataSet[] mDataSets;

    public LineData(ILineDataSet... dataSets) {
        mDataSets = dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.length;
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.length ? mDataSets[index] : null;
    }
}
