// Stand-in for the Google Mobile Ads flag definitions; the flags keep their defaults.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class f9 {
    public static final X8 Q8 = new X8(Boolean.FALSE);
    public static final X8 R8 = new X8(Boolean.FALSE);
    public static final X8 d9 = new X8(Long.valueOf(0L));

    public static void a(Context context) {
    }
}
