/*
 * Reads two colours from the context's theme once, at construction, and holds them for the chart
 * code. A theme that lacks an attribute yields the fixed fallback colour instead.
 */
package chartdata;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Colours of the charts, taken from the theme: the line in the accent colour, the axis labels in
 * the secondary text colour.
 */
public final class ChartStyle {
    public final int lineColor;
    public final int textColor;

    public ChartStyle(Context context) {
        final TypedArray attributes = context.obtainStyledAttributes(
                new int[]{android.R.attr.colorAccent, android.R.attr.textColorSecondary});
        // The TypedArray is recycled in finally, so it is released even when reading a colour
        // throws.
        try {
            // Indexes 0 and 1 follow the order of the attribute array above, so reordering one
            // means reordering the other.
            lineColor = attributes.getColor(0, Color.BLUE);
            textColor = attributes.getColor(1, Color.GRAY);
        } finally {
            attributes.recycle();
        }
    }
}
