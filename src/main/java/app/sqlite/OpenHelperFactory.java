package app.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Factory class to create instances of {@link SupportSQLiteOpenHelper} using {@link
 * FrameworkOpenHelper}.
 */
public final class OpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    /**
     * Each call creates a new helper; nothing is cached.
     */
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // useNoBackup is passed through unchanged as the helper's last argument.
        boolean writeAheadLoggingEnabled = configuration.useNoBackup;
        return new FrameworkOpenHelper(configuration.context, configuration.name, configuration.callback, writeAheadLoggingEnabled);
    }
}
