/*
 * Binds one value at a given parameter index of an SQLiteStatement; LongBinder, StringBinder and
 * Binders.NULL_BINDER implement it.
 */
package database;

import android.database.sqlite.SQLiteStatement;

public interface StatementBinder {
    void bind(SQLiteStatement statement, int index);
}
