// Stand-in for Play services tasks TaskCompletionSource.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    /**
     * Does nothing here; Play services fails the task.
     */
    public void setException(Exception error) {
    }
}
