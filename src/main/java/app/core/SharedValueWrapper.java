// Stand-in for the Dagger-made wrapper around the shared instance.
package app.core;

public final class SharedValueWrapper {
    /**
     * Fixed at construction; the wrapper has no other state or behavior.
     */
    public final SharedValue value;

    public SharedValueWrapper(SharedValue value) {
        this.value = value;
    }
}
