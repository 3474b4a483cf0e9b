// Stand-in for MPAndroidChart's Transformer: maps values to pixels in the content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mXRange = deltaX != 0f ? deltaX : 1f;
        mYMin = yChartMin;
        mYRange = deltaY != 0f ? deltaY : 1f;
    }

    /** Turns x, y value pairs into pixel pairs, in place. */
    public void pointValuesToPixel(float[] pts) {
        // A plain linear map with no zoom or pan; the library's matrices also apply the viewport's
        // touch matrix.
        final RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = content.left + (pts[i] - mXMin) / mXRange * content.width();
            pts[i + 1] = content.bottom - (pts[i + 1] - mYMin) / mYRange * content.height();
        }
    }
}
