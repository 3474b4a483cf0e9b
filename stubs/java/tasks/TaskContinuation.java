// Stand-in for Play services tasks Continuation.
package tasks;

public interface TaskContinuation {
    Object then(ContinuationResult result) throws Exception;
}
