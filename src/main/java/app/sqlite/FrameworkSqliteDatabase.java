/*
 * Adapts a framework SQLiteDatabase to SupportSQLiteDatabase: transaction, close and execSQL calls
 * pass straight through, while queries go through QueryCursorFactory so that a Query binds its own
 * arguments.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.query.Query;
import app.query.SimpleQuery;

/**
 * Delegates all calls to an implementation of {@link SQLiteDatabase}.
 */
public final class FrameworkSqliteDatabase implements SupportSQLiteDatabase {
    /**
     * Delegate of all calls.
     */
    public final SQLiteDatabase database;

    public FrameworkSqliteDatabase(SQLiteDatabase delegate) {
        this.database = delegate;
    }

    public final void beginTransaction() {
        this.database.beginTransaction();
    }

    public final void endTransaction() {
        this.database.endTransaction();
    }


    public final void close() {
        this.database.close();
    }

    public final void execSQL(String sql) {
        this.database.execSQL(sql);
    }

    public final Cursor query(Query query) {
        QueryCursorFactory factory = new QueryCursorFactory(query);
        String selectionArgument = query.getSql();
        SQLiteDatabase database2 = this.database;
        String[] strArr = NO_ARGS;
        // No arguments are passed here; values are bound later, when the factory builds the cursor
        // and calls query.bind.
        return database2.rawQueryWithFactory(factory, selectionArgument, strArr, null);
    }

    public final Cursor query(String query) {
        // A plain SQL string becomes a SimpleQuery, whose bind adds nothing.
        return query(new SimpleQuery((String) query));
    }

    public final void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    public final static String[] NO_ARGS = new String[0];
}
