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

    /**
     * Always 0 here; Material offsets an end-aligned button away from the centre.
     */
    public float getFabTranslationX(int fabAlignmentMode) {
        return 0f;
    }

    public void translateActionMenuView(androidx.appcompat.widget.ActionMenuView actionMenuView, int fabAlignmentMode, boolean fabAttached, boolean shouldWaitForMenuReplacement) {}
}
