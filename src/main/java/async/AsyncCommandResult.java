package async;

import java.util.concurrent.ExecutionException;

/**
 * Preserves the result produced by the AsyncTask.
 *
 * @param <T> result type
 */
public final class AsyncCommandResult<T> {

  public final T value;
  public final ExecutionException exception;

  /**
   * On failure the task sets only the exception and leaves value null; a successful compute may
   * still give a null value.
   */
  public AsyncCommandResult(T value, ExecutionException exception) {
    this.value = value;
    this.exception = exception;
  }

  @Override
  public String toString() {
    return "AsyncCommandResult{" +
        "value=" + value +
        ", exception=" + exception +
        '}';
  }
}
