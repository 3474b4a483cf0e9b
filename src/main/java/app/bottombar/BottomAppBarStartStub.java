/*
 * Keeps a BottomAppBar for an animator listener that overrides only animation start. The other
 * AnimatorListenerAdapter callbacks keep their inherited empty bodies.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarStartStub extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarStartStub(BottomAppBar bottomAppBar) {
        super();
        bar = bottomAppBar;
    }

    @Override public void onAnimationStart(Animator animation) {
        // Unconditionally throws a NullPointerException.
        throw new NullPointerException();
    }
}
