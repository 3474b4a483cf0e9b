// Stand-in for androidx.lifecycle Lifecycle and its State.
package androidx.lifecycle;

public abstract class g_2 {
    public enum b_2 {
        INITIALIZED
    }
}
