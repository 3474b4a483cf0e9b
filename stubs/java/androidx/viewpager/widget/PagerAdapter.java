// Stand-in for androidx.viewpager.widget.PagerAdapter: supplies the pages of a ViewPager.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * No destroyItem or finishUpdate here, unlike the library.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    /** Creates or finds the page at the position; its view ends up a child of the container. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);
}
