/*
 * Runnable that carries the arguments of one load call onto a background executor and makes there
 * the same Qg.d call that the direct path makes. An IllegalStateException from that call goes,
 * tagged "RewardedInterstitialAd.load", to uf.b(ctx).a instead of escaping the executor thread.
 */
package ads.rewarded;

import com.google.android.gms.ads.AdRequest;

import android.content.Context;

import com.google.android.gms.internal.ads.Et;
import com.google.android.gms.internal.ads.Qg;
import com.google.android.gms.internal.ads.uf;

public final class RewardedLoadTask implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final Et callback;

    public RewardedLoadTask(Context context, String adUnitId, AdRequest request, Et callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context ctx = this.context;
        String adId = this.adUnitId;
        AdRequest req = this.adRequest;
        Et cb = this.callback;
        try {
            new Qg(ctx, adId).d(req.internalRequest, cb);
        } catch (IllegalStateException e) {
            uf.b(ctx).a("RewardedInterstitialAd.load", e);
        }
    }
}
