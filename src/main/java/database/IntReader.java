/*
 * Stateless CursorReader that returns column 0 of the current row as an Integer, shared through
 * INSTANCE.
 */
package database;

import android.database.Cursor;

public final class IntReader implements CursorReader<Integer> {
    public static final IntReader INSTANCE = new IntReader();

    @Override public final Integer read(Cursor cursor) {
        return cursor.getInt(0);
    }
}
