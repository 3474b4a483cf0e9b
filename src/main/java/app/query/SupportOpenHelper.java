// Stand-in for androidx.sqlite SupportSQLiteOpenHelper.
package app.query;

import android.content.Context;

import storage.DatabaseCallback;

public interface SupportOpenHelper {
    interface Factory {
        SupportOpenHelper create(Configuration configuration);
    }

    class Configuration {
        public Context context;
        public String name;
        public DatabaseCallback callback;
        public boolean useNoBackup;
    }

    class Cleaner {
        public static void deleteDatabase(String path) {
        }
    }
}
