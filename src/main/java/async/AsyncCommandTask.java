/*
 * Runs an AsyncCommand on AsyncTask's background thread and routes its progress and outcome back
 * to the owning AsyncCommandFragment on the main thread. A normal compute yields a result holding
 * the value, and an ExecutionException yields one holding the exception. An interruption cancels
 * the task, so the fragment receives null.
 */
package async;

import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;

import registry.ClassRegistry;

/**
 * AsyncTask that takes an {@link AsyncCommand} for its work.
 */
public final class AsyncCommandTask<T> extends AsyncTask<Void, ProgressHolder, AsyncCommandResult<T>>
    implements AsyncTaskListener {

  public final AsyncCommand<T> command;
  public final AsyncCommandFragment<T> callbacks;

  static {
    ClassRegistry.register(AsyncCommandTask.class);
  }

  public AsyncCommandTask(AsyncCommand<T> command, AsyncCommandFragment<T> callbacks) {
    this.command = command;
    this.callbacks = callbacks;
  }

  @Override
  public void reportProgress(ProgressHolder value) {
    publishProgress(value);
  }

  @Override
  public AsyncCommandResult<T> doInBackground(Void... args) {
    try {
      command.start(this);
      return new AsyncCommandResult<>(command.compute(), null);
    } catch (ExecutionException ee) {
      return new AsyncCommandResult<>(null, ee);
    } catch (InterruptedException ie) {
      // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so this null return
      // is never delivered as a result.
      cancel(false);
      return null;
    }
  }

  @Override
  public void onCancelled() {
    callbacks.deliverResult(null);
  }

  @Override
  public void onPostExecute(AsyncCommandResult<T> result) {
    callbacks.deliverResult(result);
  }

  @Override
  public void onProgressUpdate(ProgressHolder... values) {
    callbacks.deliverProgress(values[0]);
  }
}
