// Stand-in for a Google Mobile Ads mediation Runnable that finishes a timed load.
package mediation;

public class TaskRunnable implements Runnable {
    public TaskRunnable(int kind, Object loader) {
    }

    @Override
    public void run() {
    }
}
