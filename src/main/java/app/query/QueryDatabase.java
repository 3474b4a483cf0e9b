// Stand-in for androidx.sqlite SupportSQLiteDatabase.
package app.query;

import android.database.Cursor;

public interface QueryDatabase {
    void beginTransaction();

    void endTransaction();

    void close();

    void execSql(String sql);

    Cursor rawQuery(Query query);

    Cursor query(String query);

    void setTransactionSuccessful();
}
