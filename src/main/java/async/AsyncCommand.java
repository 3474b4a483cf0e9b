package async;

import java.util.concurrent.ExecutionException;

/**
 * The work that needs to be done asynchronously & which produces a value in the end.
 *
 * @param <T> the return type.
 */
public interface AsyncCommand<T> {

  /**
   * Called on the background thread with the running task, before compute.
   */
  void start(AsyncCommandTask<T> task);

  T compute() throws InterruptedException, ExecutionException;
}
