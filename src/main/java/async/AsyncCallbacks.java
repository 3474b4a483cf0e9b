package async;

/**
 * Define the behaviour for hooking into the flow of the {@link AsyncCommandTask}.
 *
 * @param <T> type of the end result
 */
public interface AsyncCallbacks<T> {

  /**
   * The result is null when the task was cancelled or interrupted.
   */
  void deliverResult(AsyncCommandResult<T> result);

  void deliverProgress(ProgressHolder value);
}
