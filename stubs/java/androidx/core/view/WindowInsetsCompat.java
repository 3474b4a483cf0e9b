// Stand-in for androidx.core WindowInsetsCompat.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public WindowInsets impl;

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        // Null here, as are toWindowInsets and replaceSystemWindowInsets, whereas the library
        // wraps the given insets.
        return null;
    }

    public WindowInsets toWindowInsets() {
        return null;
    }

    public int getLeft() {
        return 0;
    }

    public int getTop() {
        return 0;
    }

    public int getRight() {
        return 0;
    }

    public int getBottom() {
        return 0;
    }

    public WindowInsetsCompat replaceSystemWindowInsets(int left, int top, int right, int bottom) {
        return null;
    }
}
