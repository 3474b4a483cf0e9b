/*
 * DocumentFile whose length() asks the content resolver for the _size column of its uri. An
 * exception from the query, an empty cursor or a null size all yield 0, and the cursor is closed
 * in every case.
 */
package storage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

public final class UriDocumentFile extends DocumentFile {
    public Context context;
    public Uri uri;

    public final long length() {
        Uri uri = this.uri;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor query = null;
        long size = 0;
        try {
            query = contentResolver.query(uri, new String[]{"_size"}, null, null, null);
            // If query returns null, moveToFirst throws NullPointerException, which the catch
            // turns into a result of 0.
            if (query.moveToFirst() && !query.isNull(0)) {
                size = query.getLong(0);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return size;
    }
}
