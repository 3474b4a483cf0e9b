/*
 * Holds the Application passed to its constructor in a final field for later reads.
 */
package app.targets;

import android.app.Application;

/**
 * Provides the application context.
 */
public final class ApplicationContextProvider {
    public final Application application;

    public ApplicationContextProvider(Application application) {
        this.application = application;
    }
}
