// Stand-in for Material Chip.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;

/**
 * Unlike Material's Chip, chipDrawable stays null here.
 */
public class Chip extends CheckBox {
    public ChipDrawable chipDrawable;

    public Chip(Context context) {
        super(context);
    }
}
