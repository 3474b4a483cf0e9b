// Compile stand-in for com.google.android.material.tabs.TabIndicatorInterpolator: no job reaches it.
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class TabIndicatorInterpolator {
    /**
     * Empty rect here; Material measures the bounds of the tab's content.
     */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        return new RectF();
    }

    public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {}
}
