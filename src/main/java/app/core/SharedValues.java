// Stand-in for the Dagger holder of the shared instance.
package app.core;

public final class SharedValues {
    /**
     * Created once at class initialization and shared by every reader of this field.
     */
    public static final SharedValue instance = new SharedValue();
}
