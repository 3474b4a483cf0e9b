// Stand-in for the Guava AsyncCallable that Google Mobile Ads carries.
package com.google.android.gms.internal.ads;

public interface wI {
    PI a_6();
}
