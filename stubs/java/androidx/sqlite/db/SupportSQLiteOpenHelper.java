// Stand-in for androidx.sqlite SupportSQLiteOpenHelper, with its Callback.
package androidx.sqlite.db;

import android.content.Context;

public interface SupportSQLiteOpenHelper {
    interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }

    class Configuration {
        public Context context;
        public String name;
        public Callback callback;
        public boolean useNoBackup;
    }

    abstract class Callback {
        /**
         * Empty here; the library deletes the database file.
         */
        public static void deleteDatabaseFile(String fileName) {
        }
    }
}
