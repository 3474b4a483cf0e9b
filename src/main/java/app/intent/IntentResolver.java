/*
 * Queries the PackageManager for activities matching an Intent and returns only the results that
 * carry activity information, in the order the query gave them.
 */
package app.intent;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class IntentResolver {

    /**
     * Flags value handed to queryIntentActivities; package-private, so other classes in app.intent
     * can reuse it.
     */
    static final int MATCH_ALL = 131072;

    /**
     * Returns a fresh raw-typed list, which is empty when nothing resolves or every match lacks
     * activityInfo.
     */
    public static ArrayList queryResolvableActivities(PackageManager packageManager, Intent intent) {
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, MATCH_ALL);
        ArrayList<ResolveInfo> ret = new ArrayList();
        for (ResolveInfo resolveinfo : list) {
            // Dropping entries with null activityInfo lets callers read activityInfo from every
            // returned element without their own null check.
            if (resolveinfo.activityInfo == null) {
                continue;
            }
            ret.add(resolveinfo);
        }
        return ret;
    }
}
