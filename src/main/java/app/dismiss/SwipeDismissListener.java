package app.dismiss;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissListener implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissListener(SwipeDismissBehavior dismissBehavior) {
        behavior = dismissBehavior;
    }

    /**
     * Returns true only after moving the view off by its full width, hiding it and telling the
     * behavior's dismiss listener; otherwise the view is left as it is.
     */
    private static boolean dismissIfAllowed(SwipeDismissBehavior dismissBehavior, View view) {
        if (dismissBehavior.canSwipeDismissView(view)) {
            // Reading this field forces ViewCompat's static initialization.
            WeakHashMap<View, ViewPropertyAnimatorCompat> animators = ViewCompat.sViewPropertyAnimatorMap;
            boolean isRtl = (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            int swipeDirection = dismissBehavior.swipeDirection;
            // Direction 0 moves the view left in RTL, direction 1 moves it left in LTR; every
            // other case moves it right.
            boolean swipingLeft = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl;
            view.offsetLeftAndRight(swipingLeft ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            if (dismissBehavior.listener != null) {
                dismissBehavior.listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override public boolean perform(View view, CommandArguments arguments) {
        return dismissIfAllowed(behavior, view);
    }
}
