// Stand-in for androidx.lifecycle LifecycleOwner.
package androidx.lifecycle;

public interface k_2 {
    l_2 w();
}
