// Stand-in for Material CollapsingTextHelper.
package com.google.android.material.internal;

import android.graphics.Typeface;

import text.appearance.PendingFontCallback;

public class CollapsingTextHelper {
    public PendingFontCallback pendingFontCallback;
    public Typeface typeface;

    /**
     * Does nothing here; Material recomputes the text's bounds and redraws.
     */
    public void recalculate() {
    }
}
