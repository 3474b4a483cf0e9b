// Stand-in for androidx.core CallbackWithHandler.
package fontrequest;

import android.os.Handler;

public class CallbackDispatcher {
    public final FontResultCallback callback;
    public final Handler handler;

    public CallbackDispatcher(FontResultCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void onTypefaceResult(FontRequestLoader.TypefaceResult result) {
    }
}
