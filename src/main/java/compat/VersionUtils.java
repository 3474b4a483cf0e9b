/*
 * Reports whether the device runs Android S or later, and also counts pre-release S builds.
 */
package compat;

import android.os.Build;

public final class VersionUtils {
    public static boolean isSdkAtLeastS() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        } else {
            // On pre-release builds SDK_INT still carries the previous level, so a non-REL
            // codename that sorts at or after S alphabetically, such as T, counts as S or later.
            return !"REL".equals(Build.VERSION.CODENAME) && Build.VERSION.CODENAME.compareTo("S") >= 0;
        }
    }
}
