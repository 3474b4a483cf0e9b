// Stand-in for the Google Mobile Ads initialization callback: marks the SDK initialized and tells
// the queued listeners.
package ads;

public final class InitializationCallback {
    public final AdsInitializer initializer;

    public InitializationCallback(AdsInitializer initializer) {
        this.initializer = initializer;
    }

    public void onInitializationCompleted() {
        synchronized (initializer.lock) {
            initializer.initializing = false;
            initializer.initialized = true;
        }
        initializer.completeInitialization();
    }
}
