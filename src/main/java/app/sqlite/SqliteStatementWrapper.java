package app.sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * A simple wrapper around {@link SQLiteStatement} that redirects calls to the wrapped statement.
 */
public final class SqliteStatementWrapper extends SqliteProgramWrapper {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement delegate) {
        super(delegate);
        // Both fields hold the same delegate, and the typed one gives access to
        // executeUpdateDelete.
        this.statement = delegate;
    }

    public final void executeUpdateDelete() {
        // The affected-row count is not returned.
        this.statement.executeUpdateDelete();
    }
}
