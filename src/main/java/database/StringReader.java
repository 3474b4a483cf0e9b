/*
 * Stateless CursorReader that returns column 0 of the current row as a String, shared through
 * INSTANCE.
 */
package database;

import android.database.Cursor;

public final class StringReader implements CursorReader<String> {
    public static final StringReader INSTANCE = new StringReader();

    @Override public final String read(Cursor cursor) {
        return cursor.getString(0);
    }
}
