/*
 * Wraps the chart library's line data set so that every measurement line gets the same axis and
 * takes its colour from a ChartStyle.
 */
package chartdata;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * The line of one target's measurements. It is drawn against the right axis, the one whose range
 * the charts set.
 */
public final class MeasurementDataSet extends LineDataSet {
    public MeasurementDataSet(List<Entry> entries, ChartStyle style) {
        super(entries, null);
        setAxisDependency(YAxis.AxisDependency.RIGHT);
        setColor(style.lineColor);
    }
}
