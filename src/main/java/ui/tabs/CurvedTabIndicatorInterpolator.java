/*
 * Tab indicator animation that moves the indicator's left and right edges at different speeds
 * between two tabs. For a fraction from 0 to 1, each edge's progress is sine or 1 - cosine of
 * fraction·π/2, chosen by move direction. Each edge is interpolated between the two tabs'
 * indicator rectangles. Only the drawable's horizontal bounds change; top and bottom are kept.
 */
package ui.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

public final class CurvedTabIndicatorInterpolator extends com.google.android.material.tabs.TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startView, View endView, float fraction, Drawable drawable) {
        float leftFraction;
        float rightFraction;
        RectF startRect = com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startView);
        RectF endRect = com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endView);
        // The leading edge follows a sine curve and the trailing edge a 1 - cosine curve.
        if (startRect.left < endRect.left) {
            // Moving right, the left edge uses 1 - cos and lags while the right edge uses sin and
            // leads, so the indicator stretches and then shrinks; moving left swaps the curves.
            leftFraction = (float) (1.0d - Math.cos((fraction * 3.141592653589793d) / 2.0d));
            rightFraction = (float) Math.sin((fraction * 3.141592653589793d) / 2.0d);
        } else {
            leftFraction = (float) Math.sin((fraction * 3.141592653589793d) / 2.0d);
            rightFraction = (float) (1.0d - Math.cos((fraction * 3.141592653589793d) / 2.0d));
        }
        // Edges are truncated to int before interpolation, so fractional rectangle coordinates are
        // dropped.
        int startLeft = (int) startRect.left;
        int endLeft = (int) endRect.left;
        LinearInterpolator linearInterpolator = AnimationUtils.LINEAR_INTERPOLATOR;
        // At fraction 0.5 the curves give about 0.293 and 0.707; moving right from left 0 to 200,
        // the left edge is round(0.293·200) = 59.
        int round = Math.round(leftFraction * (endLeft - startLeft)) + startLeft;
        int top = drawable.getBounds().top;
        int startRight = (int) startRect.right;
        // With right edges from 100 to 300 at fraction 0.5, the right edge is round(0.707·200) +
        // 100 = 241.
        drawable.setBounds(round, top, Math.round(rightFraction * (((int) endRect.right) - startRight)) + startRight, drawable.getBounds().bottom);
    }
}
