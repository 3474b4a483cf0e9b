// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton: a round,
// raised button in the theme's accent colour with a "+" on it.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class FloatingActionButton extends TextView {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(a.getColor(0, 0xff008577));
        a.recycle();
        setBackground(circle);
        // The "+" is fixed text here; Material draws the icon set in the layout and shows no text.
        setText("+");
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (56 * density));
        setMinHeight((int) (56 * density));
        setElevation(6 * density);
        setClickable(true);
        setFocusable(true);
    }

    /** Compile stand-in for show(listener, fromUser): no job reaches it. */
    public void show(OnVisibilityChangedListener listener, boolean fromUser) {}

    /** Compile stand-in for OnVisibilityChangedListener (onHidden, onShown). */
    public static class OnVisibilityChangedListener {
        public void onHidden(FloatingActionButton fab) {}

        public void onShown() {}
    }
}
