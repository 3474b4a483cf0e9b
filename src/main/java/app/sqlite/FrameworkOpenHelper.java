// Stand-in for androidx.sqlite FrameworkSQLiteOpenHelper.
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FrameworkOpenHelper implements SupportSQLiteOpenHelper {
    /**
     * The body is empty, so the context, name, callback and no-backup flag are dropped and nothing
     * is stored.
     */
    public FrameworkOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackup) {
    }

    public static final class Lookup {
        /**
         * Returns null for any wrappers array and database, so a caller always gets no match.
         */
        public static FrameworkSqliteDatabase find(FrameworkSqliteDatabase[] wrappers, SQLiteDatabase database) {
            return null;
        }
    }
}
