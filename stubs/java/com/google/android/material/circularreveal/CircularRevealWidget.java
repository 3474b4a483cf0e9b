// Stand-in for Material CircularRevealWidget.
package com.google.android.material.circularreveal;

import android.graphics.drawable.Drawable;

public interface CircularRevealWidget {
    void buildCircularRevealCache();

    void destroyCircularRevealCache();

    int getCircularRevealScrimColor();

    RevealInfo getRevealInfo();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    void setRevealInfo(RevealInfo revealInfo);

    /**
     * Material's RevealInfo holds a centre and a radius; this one holds nothing.
     */
    class RevealInfo {
    }
}
