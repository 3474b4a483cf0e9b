/*
 * Keeps a view in a parent's overlay in step with a transition. Pausing takes the view out, and
 * resuming puts it back if it has no parent. Ending removes it, clears a tag on the source view
 * and unregisters this listener. When resuming finds the view already attached, the transition's
 * animators are cancelled and its listeners notified instead.
 */
package view.compat;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class OverlayTransitionListener extends TransitionListenerAdapter {

	public OverlayTransitionListener(TransitionSet transitionSet, ViewGroup parent, View overlayView, View sourceView) {
		transition = transitionSet;
		overlayParent = parent;
		this.overlayView = overlayView;
		this.sourceView = sourceView;
	}

	@Override
	public void onTransitionPause() {
		overlayParent.getOverlay().remove(overlayView);
	}

	@Override
	public void onTransitionResume() {
		View view = overlayView;
		if (view.getParent() == null) overlayParent.getOverlay().add(view);
		else {
			// The view was attached elsewhere meanwhile: cancel the running transition.
			Transition cancelled = transition;
			ArrayList<Animator> animators = cancelled.mCurrentAnimators;
			// Iterates from the end so the loop stays valid if a cancel removes its animator from
			// the list.
			for (int i = animators.size() - 1; i >= 0; i--) {
				animators.get(i).cancel();
			}
			ArrayList<Transition.TransitionListener> listeners = cancelled.mListeners;
			if (listeners != null && listeners.size() > 0) {
				// Listeners are notified from a copy, so any that remove themselves during the
				// callback do not shift the loop.
				ArrayList<Transition.TransitionListener> copy = (ArrayList<Transition.TransitionListener>) cancelled.mListeners.clone();
				int size = copy.size();
				for (int i = 0; i < size; i++) {
					copy.get(i).onTransitionCancel();
				}
			}
		}
	}

	@Override
	public void onTransitionEnd(Transition endingFrom) {
		sourceView.setTag(2131296651, null);
		overlayParent.getOverlay().remove(overlayView);
		endingFrom.removeListener(this);
	}

	public final TransitionSet transition;
	public final ViewGroup overlayParent;
	public final View overlayView;
	public final View sourceView;
}
