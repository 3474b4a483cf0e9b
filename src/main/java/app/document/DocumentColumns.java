/*
 * Reads one row of document metadata from a content provider cursor into final fields and formats
 * it for logging. query() resolves a URI, moves the cursor to its first row and passes it to the
 * constructor, which reads each column from that current row. The cursor is closed before query()
 * returns, so the object keeps only the read values and the URI.
 */
package app.document;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import app.flags.FlagHelper;

import database.ParcelHelper;

import java.util.Locale;

public final class DocumentColumns {
    public final String displayName;
    public final Long size;
    public final String documentId;
    public final int flags;
    public final Long lastModified;
    public final String mimeType;
    public final String summary;
    public final Uri uri;

    /**
     * The cursor must already sit on a row; nothing here moves or closes it.
     */
    public DocumentColumns(Uri uri, Cursor cursor) {
        this.uri = uri;
        // The name, ID, MIME type and summary are looked up by index, whereas size and
        // last-modified pass the column name and leave the lookup to ParcelHelper.
        this.displayName = ParcelHelper.getStringOrNull(cursor, cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        this.size = ParcelHelper.getLongOrNull(cursor, OpenableColumns.SIZE);
        this.documentId = ParcelHelper.getStringOrNull(cursor,
                cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID));
        int indexFlags = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_FLAGS);
        // A missing column (index -1) or a null value both give 0, so flags is never null and
        // toString then lists no flags.
        this.flags = indexFlags >= 0 && !cursor.isNull(indexFlags) ? cursor.getInt(indexFlags) : 0;
        this.lastModified = ParcelHelper.getLongOrNull(cursor, DocumentsContract.Document.COLUMN_LAST_MODIFIED);
        this.mimeType = ParcelHelper.getStringOrNull(cursor,
                cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE));
        this.summary = ParcelHelper.getStringOrNull(cursor,
                cursor.getColumnIndex(DocumentsContract.Document.COLUMN_SUMMARY));
    }

    public static DocumentColumns query(ContentResolver contentResolver, Uri uri) {
        // A null URI returns null without querying, and so does a provider that returns no cursor.
        Cursor query = uri == null ? null : contentResolver.query(uri, null, null, null, null);
        if (query == null) {
            return null;
        }
        try {
            // An empty result gives null rather than an object with all fields empty.
            return !query.moveToFirst() ? null : new DocumentColumns(uri, query);
        } finally {
            // This runs even if the constructor throws, so the cursor is closed on every path once
            // it was opened.
            ParcelHelper.closeQuietly(query);
        }
    }

    @Override
    public final String toString() {
        Locale locale = Locale.ROOT;
        // Each known flag bit that is set adds its name and a trailing comma; bits not checked
        // below are not shown.
        StringBuilder flagsBuilder = new StringBuilder();
        int flag = this.flags;
        // Example: flags with only the thumbnail and write bits set give "FLAG_SUPPORTS_THUMBNAIL,
        // FLAG_SUPPORTS_WRITE, " inside the brackets, and 0 gives "flags=[]".
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_SUPPORTS_THUMBNAIL)) {
            flagsBuilder.append("FLAG_SUPPORTS_THUMBNAIL, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_SUPPORTS_WRITE)) {
            flagsBuilder.append("FLAG_SUPPORTS_WRITE, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_SUPPORTS_DELETE)) {
            flagsBuilder.append("FLAG_SUPPORTS_DELETE, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE)) {
            flagsBuilder.append("FLAG_DIR_SUPPORTS_CREATE, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_DIR_PREFERS_GRID)) {
            flagsBuilder.append("FLAG_DIR_PREFERS_GRID, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_DIR_PREFERS_LAST_MODIFIED)) {
            flagsBuilder.append("FLAG_DIR_PREFERS_LAST_MODIFIED, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_SUPPORTS_RENAME)) {
            flagsBuilder.append("FLAG_SUPPORTS_RENAME, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_SUPPORTS_COPY)) {
            flagsBuilder.append("FLAG_SUPPORTS_COPY, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_SUPPORTS_MOVE)) {
            flagsBuilder.append("FLAG_SUPPORTS_MOVE, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT)) {
            flagsBuilder.append("FLAG_VIRTUAL_DOCUMENT, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_SUPPORTS_REMOVE)) {
            flagsBuilder.append("FLAG_SUPPORTS_REMOVE, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_WEB_LINKABLE)) {
            flagsBuilder.append("FLAG_WEB_LINKABLE, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_PARTIAL)) {
            flagsBuilder.append("FLAG_PARTIAL, ");
        }
        if (FlagHelper.hasFlag(flag, DocumentsContract.Document.FLAG_SUPPORTS_METADATA)) {
            flagsBuilder.append("FLAG_SUPPORTS_METADATA, ");
        }
        // Locale.ROOT keeps the output the same on every device locale; null fields are printed as
        // null through %s.
        return String.format(locale, "DocumentColumns{"
                        + "displayName='" + "%s" + "', "
                        + "size=" + "%s" + ", "
                        + "documentId='" + "%s" + "', "
                        + "flags=[" + "%s" + "], "
                        + "lastModified=" + "%s" + ", "
                        + "mimeType='" + "%s" + "', "
                        + "summary='" + "%s" + "'"
                        + "}", this.displayName, this.size, this.documentId, flagsBuilder, this.lastModified,
                this.mimeType, this.summary);
    }
}
