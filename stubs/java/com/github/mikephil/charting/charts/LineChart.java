// Stand-in for MPAndroidChart's LineChart: draws each data set as a line within the axis ranges set
// (or those of the data), marks the highlighted entry, labels the x axis through its renderer, and
// on a tap highlights the nearest entry and tells the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Extends Chart directly, with no left-axis getter, grid lines, axis lines, legend or description;
 * the library's LineChart comes through BarLineChartBase and has and draws those.
 */
public class LineChart extends Chart<LineData> {

    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mXAxis.setTextSize(12f * mDensity);
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    @Override
    public void setData(LineData data) {
        super.setData(data);
        prepareTransformers();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepareTransformers();
    }

    /** Maps values to pixels for the current size and ranges; returns the x range. */
    private float[] prepareTransformers() {
        final float padding = mXAxis.getTextSize();
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(padding, padding, padding, padding * 2.5f);
        final float[] x = range(mXAxis, null);
        for (YAxis axis : new YAxis[] {mAxisLeft, mAxisRight}) {
            final float[] y = range(axis, axis.getAxisDependency());
            getTransformer(axis.getAxisDependency()).prepareMatrixValuePx(x[0], x[1] - x[0], y[1] - y[0], y[0]);
        }
        return x;
    }

    /** The axis' own limits where set, else those of its entries (x for a null dependency). */
    private float[] range(AxisBase axis, YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; mData != null && i < mData.getDataSetCount(); i++) {
            final ILineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; (dependency == null || set.getAxisDependency() == dependency) && j < set.getEntryCount(); j++) {
                final Entry entry = set.getEntryForIndex(j);
                final float value = dependency == null ? entry.getX() : entry.getY();
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        } else if (min == max) {
            min -= 1f;
            max += 1f;
        }
        return new float[] {axis.isAxisMinCustom() ? axis.getAxisMinimum() : min,
                axis.isAxisMaxCustom() ? axis.getAxisMaximum() : max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        final float[] x = prepareTransformers();
        final RectF content = mViewPortHandler.getContentRect();
        canvas.save();
        canvas.clipRect(content);
        mPaint.setStrokeWidth(2f * mDensity);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            final ILineDataSet set = mData.getDataSetByIndex(i);
            final float[] points = new float[set.getEntryCount() * 2];
            for (int j = 0; j < set.getEntryCount(); j++) {
                points[j * 2] = set.getEntryForIndex(j).getX();
                points[j * 2 + 1] = set.getEntryForIndex(j).getY();
            }
            getTransformer(set.getAxisDependency()).pointValuesToPixel(points);
            mPaint.setColor(set.getColor());
            for (int j = 2; j < points.length; j += 2) {
                canvas.drawLine(points[j - 2], points[j - 1], points[j], points[j + 1], mPaint);
            }
            for (int j = 0; j < points.length; j += 2) {
                canvas.drawCircle(points[j], points[j + 1], 3f * mDensity, mPaint);
            }
        }
        if (mIndicesToHighlight != null) {
            for (Highlight high : mIndicesToHighlight) {
                final ILineDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
                final float[] point = {high.getX(), high.getY()};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(point);
                mPaint.setColor(set.getColor());
                canvas.drawLine(point[0], content.top, point[0], content.bottom, mPaint);
                canvas.drawCircle(point[0], point[1], 5f * mDensity, mPaint);
            }
        }
        canvas.restore();
        mXAxisRenderer.computeAxis(x[0], x[1], false);
        mXAxisRenderer.renderAxisLabels(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mData != null) {
            Highlight nearest = null;
            float distance = Float.MAX_VALUE;
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                final ILineDataSet set = mData.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    final Entry entry = set.getEntryForIndex(j);
                    final float[] point = {entry.getX(), entry.getY()};
                    getTransformer(set.getAxisDependency()).pointValuesToPixel(point);
                    if (Math.abs(point[0] - event.getX()) < distance) {
                        distance = Math.abs(point[0] - event.getX());
                        nearest = new Highlight(entry.getX(), entry.getY(), i);
                    }
                }
            }
            highlightValue(nearest, true);
            performClick();
        }
        return true;
    }
}
