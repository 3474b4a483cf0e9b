/*
 * Sends a change notice for a URI through the context's ContentResolver, with no observer left out
 * of it.
 */
package notifier;

import android.content.Context;
import android.net.Uri;

public final class DocumentNotifier {
    /**
     * Tells the document's observers (its provider's views) that it changed.
     */
    public static void notifyChanged(Context context, Uri uri) {
        context.getContentResolver().notifyChange(uri, null);
    }
}
