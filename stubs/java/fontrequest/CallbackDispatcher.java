// Stand-in for androidx.core CallbackWithHandler.
package fontrequest;

import android.os.Handler;
import android.provider.FontsContract;

public class CallbackDispatcher {
    public final FontsContract.FontRequestCallback callback;
    public final Handler handler;

    public CallbackDispatcher(FontsContract.FontRequestCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * Empty here; androidx posts the result to the callback on the handler.
     */
    public void onTypefaceResult(FontRequestLoader.TypefaceResult result) {
    }
}
