/*
 * Starts loading a rewarded interstitial ad after checking the context, the ad unit id and the
 * calling thread. It then passes the request's internalRequest and the callback to d on a new Qg
 * built from the context and unit id. That call runs either directly or inside a RewardedLoadTask
 * on the Uh.b executor. Subclasses supply the response info and the showing.
 */
package ads.rewarded;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;

import android.app.Activity;
import android.content.Context;

import ads.AdsClient;

import com.google.android.gms.internal.ads.Et;
import com.google.android.gms.internal.ads.M9;
import com.google.android.gms.internal.ads.Qg;
import com.google.android.gms.internal.ads.Uh;
import com.google.android.gms.internal.ads.f9;

import com.google.android.gms.common.internal.Preconditions;

public abstract class RewardedInterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, Et callback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        // Throws unless called on the main thread, so both branches below start from the UI
        // thread.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        // f9.a(context) runs before either flag is read.
        f9.a(context);
        // When both flags are on, loading runs on a background executor instead of the calling thread.
        if ((Boolean) M9.k.e() && (Boolean) AdsClient.instance.flags.a(f9.R8)) {
            Uh.b.execute(new RewardedLoadTask(context, adUnitId, adRequest, callback));
        } else {
            // Otherwise the load starts synchronously on the calling main thread.
            new Qg(context, adUnitId).d(adRequest.internalRequest, callback);
        }
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void show(Activity activity);
}
