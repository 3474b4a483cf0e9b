/*
 * Lets a Query bind its arguments to the compiled SQLiteQuery at the moment the framework asks for
 * a cursor.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.query.Query;

/**
 * CursorFactory implementation that binds the given query.
 */
public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final Query query;

    public QueryCursorFactory(Query supportQuery) {
        this.query = supportQuery;
    }

    public final Cursor newCursor(final SQLiteDatabase database, final SQLiteCursorDriver driver, final String editTable, final SQLiteQuery sqliteQuery) {
        SqliteProgramWrapper sqlProgram = new SqliteProgramWrapper(sqliteQuery);
        // Binding happens before the SQLiteCursor is built, so the cursor runs the query with
        // these values.
        this.query.bind(sqlProgram);
        return new SQLiteCursor(driver, editTable, sqliteQuery);
    }
}
