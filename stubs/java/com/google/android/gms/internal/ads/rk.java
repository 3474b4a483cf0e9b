// Stand-in for the Google Mobile Ads validator-loaded callback.
package com.google.android.gms.internal.ads;

public interface rk {
    void A(boolean valid);
}
