// Stand-in for Play services tasks TaskExecutors.
package tasks;

public class TaskExecutors {
    public static Scheduler MAIN;
}
