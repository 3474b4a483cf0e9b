// Stand-in for Play services Wrappers: hands out the package-manager wrapper of a context.
package com.google.android.gms.common.wrappers;

import android.content.Context;

import app.util3.InstantAppChecker;

public final class Wrappers {
    /**
     * Returns the app's InstantAppChecker, not the library's PackageManagerWrapper.
     */
    public static InstantAppChecker packageManager(Context context) {
        return new InstantAppChecker(context);
    }
}
