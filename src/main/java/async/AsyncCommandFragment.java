/*
 * Headless retained fragment that owns at most one AsyncCommandTask at a time and relays that
 * task's progress and result to the activity it is attached to, if that activity implements
 * AsyncCallbacks. startCommand creates and executes a task only when none is held. deliverResult
 * clears the task before forwarding, so isRunning turns false and a new command can start. Because
 * the instance is retained, the task reference survives configuration changes, while the listener
 * is set on attach and cleared on detach.
 */
package async;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import registry.ClassRegistry;

/**
 * Logic to wrap up an AsyncTask execution.
 *
 * Remark: the progress/result-related callbacks are only call in case the
 * fragment is added to the activity!
 */
public final class AsyncCommandFragment<T>
    extends Fragment
    implements AsyncCallbacks<T> {

  /**
   * Null when idle. startCommand sets it, and deliverResult or onDestroy clear it.
   */
  public AsyncCommandTask<T> task = null;
  /**
   * Progress and results that arrive while this is null, for example between detach and the next
   * attach, are dropped.
   */
  public AsyncCallbacks<T> listener = null;

  static {
    ClassRegistry.register(AsyncCommandFragment.class);
  }

  @Override
  public void onAttach(FragmentActivity childFragment) {
    super.onAttach(childFragment);
    if (childFragment instanceof AsyncCallbacks) {
      listener = (AsyncCallbacks<T>) childFragment;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // retain this fragment across configuration changes
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    return null; // headless
  }

  @Override
  public void onDestroy() {
    if (task != null) {
      task.getStatus();
      if (task != null) {
        // Cancels with interruption, so a running compute can stop once the fragment is really
        // destroyed rather than only recreated.
        task.cancel(true);
        task = null;
      }
    }
    this.mCalled = true;
  }

  @Override
  public void onDestroyView() {
    this.mCalled = true;
  }

  @Override
  public void onDetach() {
    this.listener = null;
    this.mCalled = true;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    this.mCalled = true;
  }

  @Override
  public void onLowMemory() {
    this.mCalled = true;
  }

  @Override
  public void onPause() {
    this.mCalled = true;
  }

  @Override
  public void onResume() {
    this.mCalled = true;
  }

  @Override
  public void onStart() {
    this.mCalled = true;
  }

  @Override
  public void onStop() {
    this.mCalled = true;
  }

  public boolean isRunning() {
    return task != null;
  }

  public void startCommand(AsyncCommand<T> command) {
    // A second command sent while one is running is ignored, not queued.
    if (task == null) {
      task = new AsyncCommandTask<>(command, this);
      task.execute();
    }
  }

  @Override
  public void deliverResult(AsyncCommandResult<T> result) {
    // Cleared before forwarding so the listener can start another command from inside its own
    // callback.
    task = null;
    if (listener != null) listener.deliverResult(result);
  }

  @Override
  public void deliverProgress(ProgressHolder value) {
    if (listener != null) listener.deliverProgress(value);
  }
}
