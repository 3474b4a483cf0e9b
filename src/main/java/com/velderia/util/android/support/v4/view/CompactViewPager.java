/*
 * A ViewPager that, when its height is bounded by AT_MOST, measures every page at its natural
 * height and sizes itself to the tallest page, capped at the bound. Other height modes use
 * ViewPager's normal measuring.
 */
package com.velderia.util.android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class CompactViewPager extends ViewPager {

    public CompactViewPager(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a bounded height, shrink to the tallest page
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            int childCount = getChildCount();
            if (childCount >= 1) {
                int largestHeight = -1;
                for (int childNum = 0; childNum < childCount; childNum++) {
                    View view = getChildAt(childNum);
                    // An UNSPECIFIED height lets each page report the height it wants rather than
                    // one limited by the pager.
                    view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int height = view.getMeasuredHeight();
                    if (height > largestHeight) {
                        largestHeight = height;
                    }
                }
                // If no page reports a positive height, the original spec is kept. Example: pages
                // of 120 and 300 under a 250 bound give EXACTLY 250.
                if (largestHeight > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.min(largestHeight, maxHeight),
                            MeasureSpec.EXACTLY);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
