// Stand-in for Material MaterialColors.
package app.color;

import android.view.View;

public final class ColorAttrHelper {
    public static int getColor(View view, int colorAttributeResId) {
        return 0;
    }

    public static int layer(float overlayAlpha, int backgroundColor, int overlayColor) {
        return 0;
    }
}
