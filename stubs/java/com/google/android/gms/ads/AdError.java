// Stand-in for the Google Mobile Ads AdError and its internal form.
package com.google.android.gms.ads;

public class AdError {
    public Object toInternal() {
        return null;
    }
}
