// Stand-in for appcompat ResourceManagerInternal.
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableManager {
    public static DrawableManager get() {
        return new DrawableManager();
    }

    public Drawable getDrawable(Context context, int id) {
        return null;
    }
}
