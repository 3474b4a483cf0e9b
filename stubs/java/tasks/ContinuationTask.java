// Stand-in for the Play services tasks continueWithTask completion listener.
package tasks;

public class ContinuationTask {
    public TaskContinuation continuation;
    public TaskCompletionSource completionSource;

    public void fail(Exception error) {
    }
}
