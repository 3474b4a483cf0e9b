// Stand-in for Material ChipDrawable.
package com.google.android.material.chip;

import android.graphics.drawable.Drawable;

public abstract class ChipDrawable extends Drawable {
}
