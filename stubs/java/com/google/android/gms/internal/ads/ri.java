// Stand-in for a Google Mobile Ads native-ad listener.
package com.google.android.gms.internal.ads;

public class ri {
    public void h(Object nativeAd) {
    }
}
