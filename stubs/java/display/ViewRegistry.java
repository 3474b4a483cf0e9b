// Stand-in for androidx.core ViewCompat's static map of views.
package display;

import android.view.View;

import java.util.WeakHashMap;

public class ViewRegistry {
    public static WeakHashMap<View, ViewEntry> entries;
}
