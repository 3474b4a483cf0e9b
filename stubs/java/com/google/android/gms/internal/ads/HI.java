// Stand-in for the Guava FutureCallback that Google Mobile Ads carries.
package com.google.android.gms.internal.ads;

public interface HI {
    void s(Throwable error);

    void m(Object value);
}
