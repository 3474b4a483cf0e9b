/*
 * Static wrappers around two platform calls. One saves styleable attribute data for a
 * CoordinatorLayout with a fixed default style attribute and no default style resource. The other
 * clears a notification builder's bubble metadata.
 */
package view.compat;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CompatUtils {

    public static void saveStyleableAttributes(CoordinatorLayout cl, Context context, int[] set, AttributeSet attrs, TypedArray a) {
        cl.saveAttributeDataForStyleable(context, set, attrs, a, 2130968810, 0);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }
}
