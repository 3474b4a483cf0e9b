/*
 * Stateless CursorReader that returns column 0 of the current row as a Long, shared through
 * INSTANCE.
 */
package database;

import android.database.Cursor;

public final class LongReader implements CursorReader<Long> {
    public static final LongReader INSTANCE = new LongReader();

    @Override public final Long read(Cursor cursor) {
        return cursor.getLong(0);
    }
}
