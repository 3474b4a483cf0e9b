/*
 * Picks a StatementBinder for a Long that may be null: a null value gets the shared NULL_BINDER,
 * which binds SQL NULL, and any other value gets a new LongBinder.
 */
package database;

import android.database.sqlite.SQLiteStatement;

public final class Binders {
    public static StatementBinder binderFor(Long value) {
        // The value is unboxed only after the null check, so a null argument never throws.
        return value == null ? NULL_BINDER : new LongBinder(value);
    }


    public static final StatementBinder NULL_BINDER = new StatementBinder() {
        @Override public final void bind(SQLiteStatement statement, int index) {
            statement.bindNull(index);
        }
    };
}
