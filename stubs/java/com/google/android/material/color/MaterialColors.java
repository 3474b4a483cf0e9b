// Stand-in for Material MaterialColors (layer takes the alpha first, as the code calls it).
package com.google.android.material.color;

import android.view.View;

public final class MaterialColors {
    /**
     * Always 0 here; Material resolves the theme attribute to a colour.
     */
    public static int getColor(View view, int colorAttributeResId) {
        return 0;
    }

    public static int layer(float overlayAlpha, int backgroundColor, int overlayColor) {
        return 0;
    }
}
