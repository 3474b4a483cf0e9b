// Stand-in for Material SwipeDismissBehavior.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int swipeDirection;
    public OnDismissListener listener;

    /**
     * Always false here; Material's default answers true for any view.
     */
    public boolean canSwipeDismissView(View view) {
        return false;
    }

    /** Told when the view has been dismissed. */
    public interface OnDismissListener {
        void onDismiss(View view);
    }
}
