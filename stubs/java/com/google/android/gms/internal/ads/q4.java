// Stand-in for a Google Mobile Ads byte payload.
package com.google.android.gms.internal.ads;

public class q4 {
    public byte[] f() {
        return null;
    }
}
