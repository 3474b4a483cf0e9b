// Stand-in for loading a Google Mobile Ads banner into its container: puts a placeholder banner
// for the ad unit into the container.
package attach;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

public final class BannerAttacher {

    public static AdView attach(Activity activity, FrameLayout container, int adUnitId) {
        final AdView banner = new AdView(activity);
        banner.setAdUnitId(activity.getString(adUnitId));
        container.removeAllViews();
        container.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // No ad size is set and loadAd is never called, so no ad is requested.
        return banner;
    }
}
