/*
 * Animator listener that, when an animation ends without having been canceled, asks the
 * BottomAppBar to translate the given ActionMenuView. It uses the alignment and attached flag
 * captured at construction. Cancel and end share the canceled field.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuAnimationEndListener extends AnimatorListenerAdapter {
    public final ActionMenuView menuView;
    public final int alignment;
    public final boolean targetAttached;
    public final BottomAppBar bar;
    /**
     * Starts false and is never reset, so one cancel suppresses the end action for every later run
     * of an animator that reuses this listener.
     */
    public boolean canceled;
    public MenuAnimationEndListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int alignment, boolean targetAttached) {
        super();
        bar = bottomAppBar;
        menuView = actionMenuView;
        this.alignment = alignment;
        this.targetAttached = targetAttached;
    }

    @Override public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    /**
     * Animator calls onAnimationEnd after onAnimationCancel, so this flag keeps a canceled
     * animation from reaching bar.translateActionMenuView.
     */
    @Override public void onAnimationEnd(Animator animation) {
        if (!canceled) {
            // The last argument is always false; the other three come unchanged from the
            // constructor.
            bar.translateActionMenuView(menuView, alignment, targetAttached, false);
        }
    }
}
