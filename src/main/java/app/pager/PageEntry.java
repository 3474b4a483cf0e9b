// Stand-in for androidx.viewpager ViewPager.ItemInfo.
package app.pager;

public final class PageEntry {
}
