/*
 * Runnable that attaches the dashboard banner ad unit to the given container through
 * BannerAttacher and stores the returned controller in the activity's adController field.
 */
package A0;

import android.app.Activity;
import android.widget.FrameLayout;

import attach.BannerAttacher;

import com.velderia.measurementtracker.R;
import com.velderia.measurementtracker.app.measurement.dashboard.MeasurementDashboardActivity;

/**
 * Loads the dashboard's banner into its container once it runs (kind 1, the only kind posted) and
 * hands it to the activity, which pauses, resumes and destroys it.
 */
public final class RefreshRunnable implements Runnable {
    /**
     * run never reads kind, so every value does the same work.
     */
    public final int kind;
    public final Activity activity;
    public final FrameLayout container;

    public RefreshRunnable(int kind, Activity activity, FrameLayout container) {
        this.kind = kind;
        this.activity = activity;
        this.container = container;
    }

    /**
     * activity must be a MeasurementDashboardActivity or the cast throws ClassCastException; each
     * run replaces any controller stored before.
     */
    @Override
    public void run() {
        ((MeasurementDashboardActivity) activity).adController =
                BannerAttacher.attach(activity, container, R.string.dashboard_banner_ad_unit);
    }
}
