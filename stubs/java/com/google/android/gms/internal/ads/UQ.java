// Stand-in for a Google Mobile Ads Dagger set factory (SetFactory).
package com.google.android.gms.internal.ads;

import java.util.Set;

public class UQ implements QQ {
    public static S0.N_2 a(int providers, int collectionProviders) {
        return null;
    }

    public Set c() {
        return null;
    }
}
