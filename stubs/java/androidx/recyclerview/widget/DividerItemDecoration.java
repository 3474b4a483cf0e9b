// Stand-in for androidx.recyclerview.widget.DividerItemDecoration: draws the theme's list
// divider between the items of a vertical list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas, ViewGroup list) {
        if (divider == null) {
            return;
        }
        int height = Math.max(1, divider.getIntrinsicHeight());
        // Skips the last item and reserves no space; the library draws below every child and
        // offsets items by the divider's height.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            View child = list.getChildAt(i);
            divider.setBounds(list.getPaddingLeft(), child.getBottom(), list.getWidth() - list.getPaddingRight(), child.getBottom() + height);
            divider.draw(canvas);
        }
    }
}
