// Stand-in for androidx.sqlite SupportSQLiteDatabase.
package androidx.sqlite.db;

import android.database.Cursor;

import app.query.Query;

public interface SupportSQLiteDatabase {
    void beginTransaction();

    void endTransaction();

    void close();

    void execSQL(String sql);

    /**
     * Takes app.query.Query here, not SupportSQLiteQuery.
     */
    Cursor query(Query query);

    Cursor query(String query);

    void setTransactionSuccessful();
}
