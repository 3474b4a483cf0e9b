// Stand-in for the User Messaging Platform's executors: one background thread for the consent work.
package f1;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class AppExecutors {

    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "consent");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Runs the consent gathering off the main thread. */
    public final Executor executor = BACKGROUND;
}
