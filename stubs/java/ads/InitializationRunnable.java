// Stand-in for the Google Mobile Ads background initialization Runnable.
package ads;

import android.content.Context;

public final class InitializationRunnable implements Runnable {
    public final int kind;
    public final AdsInitializer initializer;
    public final Context context;

    public InitializationRunnable(int kind, AdsInitializer initializer, Context context) {
        this.kind = kind;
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
