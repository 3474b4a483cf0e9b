// Stand-in for Play services tasks TaskCompletionSource.
package tasks;

public class TaskCompletionSource {
    public void setException(Exception error) {
    }
}
