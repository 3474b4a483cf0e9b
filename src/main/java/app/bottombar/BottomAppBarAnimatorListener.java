/*
 * Animator listener tied to one BottomAppBar that sets the bar's R field to null when an animation
 * ends; animation start does nothing.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarAnimatorListener(BottomAppBar bar) {
        super();
        this.bar = bar;
    }

    @Override public void onAnimationStart(Animator animation) {
    }

    @Override public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so R is cleared on cancellation too.
        bar.R = null;
    }
}
