// Stand-in for Material BottomAppBar.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    public static int b0;

    public Animator R;

    public BottomAppBar(Context context) {
        super(context);
    }

    public float A(int fabAlignmentMode) {
        return 0f;
    }

    public void D(androidx.appcompat.widget.ActionMenuView menuView, int fabAlignmentMode, boolean animating, boolean fromCancel) {}
}
