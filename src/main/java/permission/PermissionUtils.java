/*
 * Checks one permission for this app by passing the current process's pid and uid to
 * Context.checkPermission.
 */
package permission;

import android.content.Context;
import android.os.Process;

public final class PermissionUtils {
    /**
     * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this app.
     */
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
