package app.util3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

/**
 * Answers instant app questions about the caller of a binder call, or about this app, through the
 * given context's PackageManager.
 */
public final class InstantAppChecker {

    public final Context context;

    /**
     * Constructs a new {@link InstantAppChecker}.
     *
     * @param context
     * any context
     */
    public InstantAppChecker(final Context context) {
        this.context = context;
    }

    /**
     * Returns the {@link PackageInfo} with the given name for the installed package.
     *
     * @param packageName
     * packageName for which you want the PackageInfo object
     * @param flags
     * flags to decide which data you want to return int the
     * {@code PackageInfo}
     * @return the PackageInfo object
     * @throws PackageManager.NameNotFoundException
     * if no such package is installed
     */
    public final PackageInfo getPackageInfo2(final String packageName, final int flags)
    throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Returns an indication whether the caller of the current binder call
     * is an instant app. A call from this app's own process checks this app.
     *
     * @return {@code true}, if the caller is an instant app;
     * {@code false} otherwise
     */
    public final boolean isCallerInstantApp() {
        // Outside a binder transaction getCallingUid returns this process's own uid, so such calls
        // take the cached local check.
        final int callingUid = Binder.getCallingUid();
        final int currUid = android.os.Process.myUid();

        // call from this app's own process
        if (callingUid == currUid) {
            return ByteUtil.isInstantApp(this.context);
        }

        final String packageName = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());

        // no package name is known for the caller
        if (packageName == null) {
            // A uid that has no package name is reported as not being an instant app.
            return false;
        }

        return this.context.getPackageManager().isInstantApp(packageName);
    }

}
