// Stand-in for appcompat ResourceManagerInternal.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceManagerInternal {
    public static ResourceManagerInternal get() {
        return new ResourceManagerInternal();
    }

    public Drawable getDrawable(Context context, int id) {
        // Always null here, whereas AppCompat loads and tints the drawable.
        return null;
    }
}
