// Stand-in for Material MaterialAttributes.
package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;

public class MaterialAttributes {
    /**
     * Always null here; Material returns the value of a set attribute.
     */
    public static TypedValue resolve(Context context, int attributeResId) {
        return null;
    }
}
