// Stand-in for the Google Mobile Ads internal rewarded-interstitial loader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Qg {
    public Qg(Context context, String adUnitId) {
    }

    public void d(Object request, Et callback) {
    }
}
