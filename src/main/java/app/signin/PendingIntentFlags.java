/*
 * Picks, once at class load, the flag value callers add to make a PendingIntent mutable. It is
 * FLAG_MUTABLE on SDK 31 and later, and on SDK 30 only for a preview build; otherwise it is 0.
 */
package app.signin;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {

    public static final int pendingIntentMutableFlag;

    static {
        int pendingIntentFlags;
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntentFlags = PendingIntent.FLAG_MUTABLE;
        } else if (Build.VERSION.SDK_INT >= 30) {
            // Preview builds report a single-letter codename from 'S' onwards
            final String codeName = Build.VERSION.CODENAME;
            // For example, codename "S" gives FLAG_MUTABLE, while "REL" fails the length check and
            // gives 0.
            if (codeName.length() == 1 && codeName.charAt(0) >= 'S' && codeName.charAt(0) <= 'Z') {
                pendingIntentFlags = PendingIntent.FLAG_MUTABLE;
            } else {
                pendingIntentFlags = 0;
            }
        } else {
            pendingIntentFlags = 0;
        }
        pendingIntentMutableFlag = pendingIntentFlags;
    }

}
