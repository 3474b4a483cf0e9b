/*
 * Reports whether the device runs API level 30, Android 11, or newer.
 */
package app.util2;

import android.os.Build;

public final class VersionUtils {
    public static boolean isAndroid11OrNewer() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
