// Stand-in for a Google Mobile Ads failure listener.
package com.google.android.gms.internal.ads;

public class qi {
    public void a() {
    }
}
