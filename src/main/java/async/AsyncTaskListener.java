/*
 * Single-method callback that takes each progress update as a ProgressHolder.
 */
package async;

/**
 * Receives the progress of a running command.
 */
public interface AsyncTaskListener {
  void reportProgress(ProgressHolder value);
}
