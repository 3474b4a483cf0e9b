// Stand-in for a Google Mobile Ads flag: it answers its default value.
package com.google.android.gms.internal.ads;

public final class X8 {
    public final Object defaultValue;

    public X8(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object e() {
        return defaultValue;
    }
}
