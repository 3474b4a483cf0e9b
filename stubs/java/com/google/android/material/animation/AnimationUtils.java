// Stand-in for Material AnimationUtils' interpolators.
package com.google.android.material.animation;

import android.view.animation.LinearInterpolator;

public class AnimationUtils {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
}
