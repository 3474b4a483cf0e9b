// Stand-in for MPAndroidChart's XAxisRenderer: picks the x values that get a label and draws their
// labels, through the axis' formatter, under the content area.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void computeAxis(float min, float max, boolean inverted) {
        computeAxisValues(min, max);
    }

    /** Four labels, evenly spread over the range. */
    protected void computeAxisValues(float min, float max) {
        // Always four labels at the middles of four equal parts, so 0 to 8 gives 1, 3, 5 and 7;
        // the library picks rounded steps from the label count and granularity.
        final int count = 4;
        final float[] entries = new float[count];
        for (int i = 0; i < count; i++) {
            entries[i] = min + (max - min) * (i + 0.5f) / count;
        }
        mXAxis.mEntries = entries;
        mXAxis.mEntryCount = count;
    }

    public void renderAxisLabels(Canvas c) {
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        final float y = mViewPortHandler.getContentRect().bottom + mXAxis.getTextSize() * 1.5f;
        final float[] position = new float[2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            position[0] = mXAxis.mEntries[i];
            position[1] = 0f;
            mTrans.pointValuesToPixel(position);
            c.drawText(mXAxis.getFormattedLabel(i), position[0], y, mAxisLabelPaint);
        }
    }
}
