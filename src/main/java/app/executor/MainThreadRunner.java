/*
 * TaskExecutor that pairs a main-looper Handler, wrapped in an Executor that posts to it, with a
 * SerialExecutor over the supplied ExecutorService for background work.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class MainThreadRunner implements TaskExecutor {

  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final Executor mainExecutor = new Executor() {

    @Override public void execute(Runnable runnable) {
      // post only queues the runnable, so it runs later on the main thread even when execute is
      // called from that thread.
      mainHandler.post(runnable);
    }

  };
  public final SerialExecutor backgroundExecutor;

  public MainThreadRunner(ExecutorService executorService) {
    this.backgroundExecutor = new SerialExecutor(executorService);
  }

  @Override
  public void executeOnBackgroundThread(Runnable r) {
    // Going through SerialExecutor runs background tasks one at a time, in submission order, on
    // the given service.
    this.backgroundExecutor.execute(r);
  }
}
