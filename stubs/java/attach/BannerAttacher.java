// Stand-in for loading a Google Mobile Ads banner into its container: puts a placeholder banner
// for the ad unit into the container.
package attach;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import banner.BannerView;

public final class BannerAttacher {

    public static BannerView attach(Activity activity, FrameLayout container, int adUnitId) {
        final BannerView banner = new BannerView(activity);
        banner.setAdUnitId(activity.getString(adUnitId));
        container.removeAllViews();
        container.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return banner;
    }
}
