/*
 * Reads color state lists and drawables from styled attributes. Each method first looks up the
 * attribute's resource id through the context or ResourceDrawables, and otherwise takes the value
 * straight from the array. It also reports whether the font scale is large.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import app.drawable.ResourceDrawables;
import androidx.appcompat.widget.TintTypedArray;

public final class MaterialResources {
    /**
     * Resolves a referenced resource through the context first. It falls back to the TypedArray
     * when the attribute holds no resource id, such as a literal color, or when that lookup
     * returns null.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            // 0 is the default passed to getResourceId, so 0 here means the value is not a
            // reference and the context lookup is skipped.
            if (resourceId != 0) {
                Object lock = ResourceDrawables.lock;
                ColorStateList color = context.getColorStateList(resourceId);
                if (color != null) {
                    return color;
                }
            }
        }
        // For an unset attribute this returns null, since the TypedArray holds no value.
        return a.getColorStateList(index);
    }

    public static ColorStateList getColorStateList(Context context, TintTypedArray a, int index) {
        // This overload reads presence and id from the wrapped array, but its fallback goes
        // through TintTypedArray.getColorStateList.
        TypedArray ta = a.array;
        if (ta.hasValue(index)) {
            int resourceId = ta.getResourceId(index, 0);
            if (resourceId != 0) {
                Object lock = ResourceDrawables.lock;
                ColorStateList color = context.getColorStateList(resourceId);
                if (color != null) {
                    return color;
                }
            }
        }
        return a.getColorStateList(index);
    }

    /**
     * Same order for drawables, trying ResourceDrawables before the TypedArray.
     */
    public static Drawable getDrawable(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = ResourceDrawables.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        // Also reached when the attribute is not set at all, in which case a.getDrawable returns
        // null.
        return a.getDrawable(index);
    }

    public static boolean isFontScaleAtLeast1_3(Context context) {
        // The 1.3 boundary itself counts as large, so a scale of 1.3 returns true.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
