// Stand-in for Material's R.styleable text appearance arrays.
package com.google.android.material;

public final class R {
    public static final class styleable {
        public static final int[] TextAppearance = new int[0];
        public static final int[] MaterialTextAppearance = new int[0];
    }
}
