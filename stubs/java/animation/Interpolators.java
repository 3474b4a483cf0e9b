// Stand-in for Material AnimationUtils' interpolators.
package animation;

import android.view.animation.LinearInterpolator;

public class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
}
