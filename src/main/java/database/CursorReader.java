/*
 * Turns the current row of a Cursor into one value of type T; the readers in this package each
 * read column 0.
 */
package database;

import android.database.Cursor;

public interface CursorReader<T> {
    T read(Cursor cursor);
}
