/*
 * ViewGroup that shows one ad view as its first child, centering it on layout. When that child is
 * missing or GONE, it measures itself from the ad size instead. onMeasure and onLayout both read
 * only child 0, so any further children are neither measured nor placed. A NullPointerException
 * from getAdSize is caught, and the size is then treated as absent.
 */
package ads.view;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import ads.AdViewLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import client.ClientServices;

import com.google.android.gms.internal.ads.Xh;
import com.google.android.gms.internal.ads.bi;

public final class AdViewContainer extends ViewGroup {

    public AdViewLoader adLoader;

    protected AdViewContainer() {
        super(null);
    }

    public AdListener getAdListener() {
        throw null;
    }

    public AdSize getAdSize() {
        throw null;
    }

    public String getAdUnitId() {
        throw null;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // Visibility 8 is View.GONE; a gone child is not positioned at all.
        if (childAt != null && childAt.getVisibility() != 8) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Center the child inside this container.
            int childLeft = (right - left - measuredWidth) / 2;
            int childTop = (bottom - top - measuredHeight) / 2;
            // Coordinates are relative to this view, hence left and top are subtracted; e.g. a
            // 320x50 child in a 400x100 container is placed from (40, 25) to (360, 75).
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        int adWidth;
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != 8) {
            // The child is measured with this view's own specs unchanged, and its measured size
            // becomes the desired size.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        } else {
            AdSize adSize;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                bi.e("Unable to retrieve ad size.", e);
                adSize = null;
            }
            int adHeight = 0;
            if (adSize != null) {
                Context context = getContext();
                int sizeWidth = adSize.width;
                // Special widths: -3 resolves to -1, -1 to the screen width.
                if (sizeWidth == -3) {
                    adWidth = -1;
                } else if (sizeWidth != -1) {
                    Xh xh = ClientServices.instance.viewUtil;
                    // Any other width is passed through Xh.l with the context, and its result is
                    // used as the width.
                    adWidth = Xh.l(context, sizeWidth);
                } else {
                    adWidth = context.getResources().getDisplayMetrics().widthPixels;
                }
                adHeight = adSize.getHeightInPixels(context);
            } else {
                // Without an ad size both dimensions stay 0, so only the suggested minimum and the
                // specs decide the size.
                adWidth = 0;
            }
            width = adWidth;
            height = adHeight;
        }
        // The desired size is raised to the suggested minimum, which also lifts the -1 width from
        // the -3 case. resolveSize then clamps it to an AT_MOST limit or replaces it with an
        // EXACTLY size.
        setMeasuredDimension(
                ViewGroup.resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                ViewGroup.resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    public void setAdListener(AdListener listener) {
        throw null;
    }

    public void setAdSize(AdSize adSize) {
        throw null;
    }

    public void setAdUnitId(String str) {
        throw null;
    }
}
