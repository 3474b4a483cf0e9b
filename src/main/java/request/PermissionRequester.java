/*
 * Starts a runtime permission request from an activity under the fixed request code 1.
 */
package request;

import android.app.Activity;

public final class PermissionRequester {
    /**
     * Asks for the permissions; the answer comes to onRequestPermissionsResult with request code 1.
     */
    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }
}
