/*
 * Reads three theme attributes through MaterialAttributes.resolve, plus the display density, from
 * the given Context once at construction. Any attribute that does not resolve falls back to false
 * or 0.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttributes {
    public final float density;
    public final int elevation;
    public final boolean enabled;
    public final int colorAttr;

    public ThemeAttributes(Context context) {
        TypedValue attr = MaterialAttributes.resolve(context, 2130968880);
        // Counts as enabled only when the attribute is a boolean with nonzero data; any other type
        // gives false.
        enabled = attr != null && attr.type == TypedValue.TYPE_INT_BOOLEAN && attr.data != 0;

        attr = MaterialAttributes.resolve(context, 2130968879);
        elevation = attr != null ? attr.data : 0;

        attr = MaterialAttributes.resolve(context, 2130968781);
        colorAttr = attr != null ? attr.data : 0;

        density = context.getResources().getDisplayMetrics().density;
    }
}
