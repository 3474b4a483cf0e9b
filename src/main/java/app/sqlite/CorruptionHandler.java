/*
 * Handles SQLite corruption reports by finding the wrapper for the reported database, logging its
 * path and deleting the database files.
 */
package app.sqlite;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final SupportSQLiteOpenHelper.Callback callback;
    public final FrameworkSqliteDatabase[] wrappers;

    public CorruptionHandler(SupportSQLiteOpenHelper.Callback callback, FrameworkSqliteDatabase[] wrappers) {
        this.callback = callback;
        this.wrappers = wrappers;
    }

    public final void onCorruption(SQLiteDatabase dbObj) {
        // Maps the framework database back to the FrameworkSqliteDatabase built around it,
        // searching the wrapper array given to the constructor.
        FrameworkSqliteDatabase supportDatabase = FrameworkOpenHelper.Lookup.find(this.wrappers, dbObj);
        this.callback.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + supportDatabase.database.getPath());
        SQLiteDatabase sQLiteDatabase = supportDatabase.database;
        // A closed database gives no attached list to read, so only its own file is deleted.
        if (!sQLiteDatabase.isOpen()) {
            SupportSQLiteOpenHelper.Callback.deleteDatabaseFile(sQLiteDatabase.getPath());
            return;
        }
        List<Pair<String, String>> list = null;
        try {
            try {
                // getAttachedDbs pairs each database name with its file path, the main database
                // included; if reading it fails, list stays null.
                list = sQLiteDatabase.getAttachedDbs();
            } catch (SQLiteException unused) {
            }
            supportDatabase.close();
        } finally {
            // This runs in finally, so the files are deleted even when close throws; without a
            // list, only the main file is removed.
            if (list != null) {
                for (Pair<String, String> p : list) {
                    SupportSQLiteOpenHelper.Callback.deleteDatabaseFile((String) p.second);
                }
            } else {
                SupportSQLiteOpenHelper.Callback.deleteDatabaseFile(sQLiteDatabase.getPath());
            }
        }
    }
}
