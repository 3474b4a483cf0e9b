// Stand-in for androidx.work SerialExecutor.
package androidx.work.impl.utils;

import java.util.concurrent.ExecutorService;

public final class SerialExecutor {
    public SerialExecutor(ExecutorService executor) {
    }

    /**
     * Drops the task; the library queues it on the executor.
     */
    public void execute(Runnable runnable) {
    }
}
