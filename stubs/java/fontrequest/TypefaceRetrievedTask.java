// Stand-in for the androidx.core CallbackWithHandler Runnable that reports a retrieved typeface.
package fontrequest;

import android.graphics.Typeface;

public class TypefaceRetrievedTask implements Runnable {
    public TypefaceRetrievedTask(FontResultCallback callback, Typeface typeface) {
    }

    @Override
    public void run() {
    }
}
