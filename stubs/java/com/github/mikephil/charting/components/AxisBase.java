// Stand-in for MPAndroidChart's AxisBase: an axis range set by the app (otherwise taken from the
// data), the label formatter, the label colour and size, and the label positions.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {

    /** The values that get a label, filled by the axis renderer. */
    public float[] mEntries = new float[0];
    public int mEntryCount;

    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;
    private ValueFormatter mValueFormatter;
    private int mTextColor = Color.BLACK;
    private float mTextSize = 12f;

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label of one axis value: the formatter's, or the number as it is. */
    public String getFormattedLabel(int index) {
        // An index outside mEntries throws here, where the library's returns an empty string.
        final float value = mEntries[index];
        return mValueFormatter != null ? mValueFormatter.getAxisLabel(value, this) : String.valueOf(value);
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** The label size in pixels. */
    public void setTextSize(float size) {
        // Stored as given, in pixels; the library takes dp, keeps it within 6 to 24 and converts
        // it.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
