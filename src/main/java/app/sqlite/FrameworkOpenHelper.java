// Stand-in for androidx.sqlite FrameworkSQLiteOpenHelper.
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.query.SupportOpenHelper;

import storage.DatabaseCallback;

public final class FrameworkOpenHelper implements SupportOpenHelper {
    public FrameworkOpenHelper(Context context, String name, DatabaseCallback callback, boolean useNoBackup) {
    }

    public static final class Lookup {
        public static FrameworkSqliteDatabase find(FrameworkSqliteDatabase[] wrappers, SQLiteDatabase database) {
            return null;
        }
    }
}
