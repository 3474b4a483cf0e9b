// Stand-in for androidx.work TaskExecutor.
package app.executor;

public interface TaskRunner {
    void execute(Runnable runnable);
}
