// Stand-ins for androidx.transition Transition, TransitionSet, TransitionListenerAdapter and
// the base of its ViewUtilsApi classes (TransitionProps): plain compile stand-ins.
package view.compat;

import android.animation.Animator;
import android.graphics.Matrix;
import android.view.View;

import java.util.ArrayList;

class Transition {
    ArrayList<Animator> mCurrentAnimators = new ArrayList<>();
    ArrayList<TransitionListener> mListeners;

    /**
     * Empty here; androidx removes the listener from mListeners.
     */
    void removeListener(TransitionListener listener) {
    }

    interface TransitionListener {
        void onTransitionCancel();
    }
}

class TransitionSet extends Transition {
}

abstract class TransitionListenerAdapter implements Transition.TransitionListener {
    public void onTransitionPause() {
    }

    public void onTransitionResume() {
    }

    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel() {
    }
}

class TransitionProps {
    public float getTransitionAlpha(View view) {
        // Always 0 here; androidx derives it from the view's alpha.
        return 0f;
    }

    public void setTransitionAlpha(View view, float alpha) {
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
    }

    public void transformMatrixToLocal(View view, Matrix matrix) {
    }

    public void setTransitionVisibility(View view, int visibility) {
    }
}
