package com.google.android.gms.internal.ads;

import sun.misc.Unsafe;

public final class lI {
    // Retries the compare-and-swap while the field still holds the expected value.
    public static boolean a(Unsafe unsafe, jI target, long offset, Object expected, Object update) {
        do {
            if (kI.a(unsafe, target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        // Reached only once the field no longer holds the expected value.
        return false;
    }
}
