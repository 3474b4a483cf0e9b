/*
 * Hands a throwable to DropBoxReporter and only logs any Exception raised while doing so; Errors
 * still propagate.
 */
package app.util2;

import reporting.DropBoxReporter;

import android.content.Context;
import android.util.Log;

public final class CrashReporter {
    /**
     * Reports a crash. Errors while reporting are only logged.
     */
    public static void reportCrash(final Context context, final Throwable exception) {
        try {
            DropBoxReporter.report(context, exception);
        } catch (final Exception ex) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", ex);
        }
    }
}
