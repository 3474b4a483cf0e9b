// Stand-in for androidx.lifecycle LifecycleRegistry.
package androidx.lifecycle;

public class LifecycleRegistry extends Lifecycle {
    public Lifecycle.State mState;

    /**
     * Does nothing here; the library registers the observer and brings it up to the current state.
     */
    public void addObserver(Object observer) {
    }
}
