// Stand-in for androidx.work TaskExecutor.
package androidx.work.impl.utils.taskexecutor;

/**
 * Only executeOnBackgroundThread here; the library's interface declares more.
 */
public interface TaskExecutor {
    void executeOnBackgroundThread(Runnable runnable);
}
