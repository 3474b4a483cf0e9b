package async;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.e_2;
import androidx.fragment.app.f_2;
import androidx.fragment.app.q_2;

import registry.ClassRegistry;

/**
 * Logic to wrap up an AsyncTask execution.
 *
 * Remark: the progress/result-related callbacks are only call in case the
 * fragment is added to the activity!
 */
public final class AsyncCommandFragment<T>
    extends e_2
    implements AsyncCallbacks<T> {

  public AsyncCommandTask<T> task = null;
  public AsyncCallbacks<T> listener = null;

  static {
    ClassRegistry.register(AsyncCommandFragment.class);
  }

  @Override
  public void B(f_2 childFragment) {
    super.B(childFragment);
    if (childFragment instanceof AsyncCallbacks) {
      // Any child passed here that implements AsyncCallbacks replaces the current listener; the
      // cast is unchecked.
      listener = (AsyncCallbacks<T>) childFragment;
    }
  }

  @Override
  public void C(Bundle savedInstanceState) {
    super.C(savedInstanceState);
    // retain this fragment across configuration changes
    this.C = true;

    q_2 t = this.t;
    if (t != null) {
      t.b(this);
    } else {
      this.D = true;
    }
  }

  @Override
  public View D(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    return null; // headless
  }

  @Override
  public void E() {
    if (task != null) {
      task.getStatus();
      if (task != null) {
        // cancel(true) may interrupt the worker; completion then arrives as a null result through
        // onCancelled.
        task.cancel(true);
        task = null;
      }
    }
    this.F = true;
  }

  @Override
  public void F() {
    this.F = true;
  }

  @Override
  public void G() {
    // With no listener, later results and progress are dropped.
    this.listener = null;
    this.F = true;
  }

  @Override
  public void z(Bundle outState) {
    this.F = true;
  }

  @Override
  public void I() {
    this.F = true;
  }

  @Override
  public void J() {
    this.F = true;
  }

  @Override
  public void L() {
    this.F = true;
  }

  @Override
  public void M() {
    this.F = true;
  }

  @Override
  public void O() {
    this.F = true;
  }

  public boolean isRunning() {
    return task != null;
  }

  public void startCommand(AsyncCommand<T> command) {
    // Only one task runs at a time; a call while one is running is ignored, including its command.
    if (task == null) {
      task = new AsyncCommandTask<>(command, this);
      task.execute();
    }
  }

  @Override
  public void deliverResult(AsyncCommandResult<T> result) {
    // The task is cleared before the listener runs, so the listener can start a new command from
    // inside this callback.
    task = null;
    if (listener != null) listener.deliverResult(result);
  }

  @Override
  public void deliverProgress(ProgressHolder value) {
    if (listener != null) listener.deliverProgress(value);
  }
}
