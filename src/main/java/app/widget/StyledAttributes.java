// Stand-in for appcompat TintTypedArray.
package app.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class StyledAttributes {
    public TypedArray array;

    public ColorStateList getColorStateList(int index) {
        return null;
    }
}
