// Stand-in for the androidx.core CallbackWithHandler Runnable that reports a failed font request.
package fontrequest;

public class FailureTask implements Runnable {
    public FailureTask(int reason, int unused, FontResultCallback callback) {
    }

    @Override
    public void run() {
    }
}
