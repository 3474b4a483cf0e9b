/*
 * Holds one choice either as a fixed key and label or as a resolved activity, and finds a choice
 * by its key.
 */
package destination;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * One choice of the destination spinner: an app that takes the file, or a fixed entry such as local
 * storage (no activity).
 */
public class DestinationItem {
    public final String key;
    public final String label;
    public final ResolveInfo resolveInfo;

    public DestinationItem(String key, String label) {
        this.key = key;
        this.label = label;
        this.resolveInfo = null;
    }

    /**
     * An app's entry; its key names the activity, so a remembered choice finds it again.
     */
    public DestinationItem(ResolveInfo resolveInfo) {
        // Example: package a.b with activity a.b.Send gives the key "a.b/a.b.Send".
        this.key = resolveInfo.activityInfo.packageName + "/" + resolveInfo.activityInfo.name;
        // label stays null here; the adapter loads the app's label from resolveInfo instead.
        this.label = null;
        this.resolveInfo = resolveInfo;
    }

    public String getKey() {
        return key;
    }

    public ActivityInfo getActivityInfo() {
        // Null for a fixed entry, which has no activity.
        return resolveInfo == null ? null : resolveInfo.activityInfo;
    }

    /**
     * The position of the entry with this key, or -1.
     */
    public static int indexOfKey(List<DestinationItem> items, String key) {
        for (int i = 0; i < items.size(); i++) {
            // If keys repeat, the first match wins.
            if (items.get(i).key.equals(key)) {
                return i;
            }
        }
        return -1;
    }
}
