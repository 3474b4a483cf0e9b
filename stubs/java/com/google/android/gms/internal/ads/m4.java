// Stand-in for a Google Mobile Ads value holder.
package com.google.android.gms.internal.ads;

public class m4 {
    public Object e() {
        return null;
    }
}
