// Stand-ins for androidx.transition Transition, TransitionSet, TransitionListenerAdapter and
// ViewUtilsApi: plain compile stand-ins.
package view.compat;

import android.animation.Animator;
import android.graphics.Matrix;
import android.view.View;

import java.util.ArrayList;

class Transition {
    ArrayList<Animator> currentAnimators = new ArrayList<>();
    ArrayList<TransitionListener> listeners;

    void removeListener(TransitionListener listener) {
    }

    interface TransitionListener {
        void onTransitionCancel();
    }
}

class TransitionSet extends Transition {
}

abstract class TransitionListenerBase implements Transition.TransitionListener {
    public void removeFromOverlay() {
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
        return 0f;
    }

    public void setTransitionAlpha(View view, float alpha) {
    }

    public void setBounds(View view, int left, int top, int right, int bottom) {
    }

    public void transformToGlobal(View view, Matrix matrix) {
    }

    public void transformToLocal(View view, Matrix matrix) {
    }

    public void setTransitionVisibility(View view, int visibility) {
    }
}
