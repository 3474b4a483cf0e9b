// Stand-in for the Google Mobile Ads mediation source that holds its loader.
package com.google.android.gms.internal.ads;

public class ru {
    public Cu c;
}
