/*
 * Holds one long and binds it at a 1-based parameter index of an SQLiteStatement; Binders creates
 * one for each non-null Long.
 */
package database;

import android.database.sqlite.SQLiteStatement;

public final class LongBinder implements StatementBinder {
    public final long value;

    public LongBinder(long value) {
        this.value = value;
    }

    @Override public final void bind(SQLiteStatement statement, int index) {
        statement.bindLong(index, value);
    }
}
