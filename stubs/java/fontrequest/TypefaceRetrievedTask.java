// Stand-in for the androidx.core CallbackWithHandler Runnable that reports a retrieved typeface.
package fontrequest;

import android.graphics.Typeface;
import android.provider.FontsContract;

public class TypefaceRetrievedTask implements Runnable {
    public TypefaceRetrievedTask(FontsContract.FontRequestCallback callback, Typeface typeface) {
    }

    /**
     * Empty here; androidx calls the callback's onTypefaceRetrieved.
     */
    @Override
    public void run() {
    }
}
