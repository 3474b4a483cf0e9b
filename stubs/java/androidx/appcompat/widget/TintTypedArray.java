// Stand-in for appcompat TintTypedArray.
package androidx.appcompat.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class TintTypedArray {
    public TypedArray array;

    public ColorStateList getColorStateList(int index) {
        // Always null here, whereas AppCompat reads the list from the array.
        return null;
    }
}
