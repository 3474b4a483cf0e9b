// Stand-in for Play services Wrappers: hands out the package-manager wrapper of a context.
package app.util3;

import android.content.Context;

public final class ContextHolder {
    public static InstantAppChecker of(Context context) {
        return new InstantAppChecker(context);
    }
}
