// Stand-in for the Google Mobile Ads threading flags; all answer false.
package com.google.android.gms.internal.ads;

public final class M9 {
    public static final X8 a = new X8(Boolean.FALSE);
    public static final X8 b = new X8(Boolean.FALSE);
    public static final X8 k = new X8(Boolean.FALSE);
}
