/*
 * Implements each transition property operation by calling the View method of the same name
 * directly. Alpha, bounds, matrix conversion and transition visibility therefore go straight to
 * the platform view with no added logic.
 */
package view.compat;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransitionProps extends TransitionProps {

	@Override
	public float getTransitionAlpha(View view) {
		return view.getTransitionAlpha();
	}

	@Override
	public void setTransitionAlpha(View view, float alpha) {
		view.setTransitionAlpha(alpha);
	}

	@Override
	public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
		view.setLeftTopRightBottom(left, top, right, bottom);
	}

	@Override
	public void transformMatrixToGlobal(View view, Matrix matrix) {
		view.transformMatrixToGlobal(matrix);
	}

	@Override
	public void transformMatrixToLocal(View view, Matrix matrix) {
		view.transformMatrixToLocal(matrix);
	}

	@Override
	public void setTransitionVisibility(View view, int visibility) {
		view.setTransitionVisibility(visibility);
	}
}
