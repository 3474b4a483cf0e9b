package app.sqlite;

import app.query.SupportOpenHelper;

/**
 * Factory class to create instances of {@link SupportOpenHelper} using {@link
 * FrameworkOpenHelper}.
 */
public final class OpenHelperFactory implements SupportOpenHelper.Factory {
    /**
     * Each call creates a new helper; nothing is cached.
     */
    public final SupportOpenHelper create(SupportOpenHelper.Configuration configuration) {
        // useNoBackup is passed through unchanged as the helper's last argument.
        boolean writeAheadLoggingEnabled = configuration.useNoBackup;
        return new FrameworkOpenHelper(configuration.context, configuration.name, configuration.callback, writeAheadLoggingEnabled);
    }
}
