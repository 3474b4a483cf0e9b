// Stand-in for the Google Mobile Ads ad-inspector validator.
package com.google.android.gms.internal.ads;

public class Lq {
    public Yf b;
}
