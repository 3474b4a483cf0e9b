// Stand-in for the Google Mobile Ads client view utility (dp to pixels).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Xh {
    public static int l(Context context, int dp) {
        return 0;
    }
}
