// Stand-in for androidx.lifecycle Lifecycle and its State.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum State {
        /**
         * Only INITIALIZED here; the library also has DESTROYED, CREATED, STARTED and RESUMED.
         */
        INITIALIZED
    }
}
