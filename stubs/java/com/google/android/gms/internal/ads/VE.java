// Stand-in for a Google Mobile Ads task that hands bytes to its target.
package com.google.android.gms.internal.ads;

public class VE {
    public int c;

    public VE(WE target, byte[] bytes) {
    }

    public void a() {
    }
}
