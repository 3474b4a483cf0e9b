// Stand-in for the Google Mobile Ads deferred initialization Runnable.
package ads;

import android.content.Context;

public final class DeferredInitializationRunnable implements Runnable {
    public final AdsInitializer initializer;
    public final Context context;

    public DeferredInitializationRunnable(AdsInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (initializer.managerLock) {
            initializer.initializeOnCallingThread(context);
        }
    }
}
