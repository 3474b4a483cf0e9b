// Stand-in for the androidx.core CallbackWithHandler Runnable that reports a failed font request.
package fontrequest;

import android.provider.FontsContract;

public class FailureTask implements Runnable {
    public FailureTask(int reason, int unused, FontsContract.FontRequestCallback callback) {
    }

    /**
     * Empty here; androidx calls the callback's onTypefaceRequestFailed.
     */
    @Override
    public void run() {
    }
}
