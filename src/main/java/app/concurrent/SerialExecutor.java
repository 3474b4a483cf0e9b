// Stand-in for androidx.work SerialExecutor.
package app.concurrent;

import java.util.concurrent.ExecutorService;

public final class SerialExecutor {
    public SerialExecutor(ExecutorService executor) {
    }

    public void execute(Runnable runnable) {
    }
}
