// Stand-in for Play services tasks RuntimeExecutionException.
package tasks;

public class TaskException extends RuntimeException {
}
