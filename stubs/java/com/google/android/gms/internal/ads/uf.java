// Stand-in for the Google Mobile Ads exception reporter.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class uf {
    public static uf b(Context context) {
        return new uf();
    }

    public void a(String tag, Throwable error) {
    }
}
