// Stand-in for androidx.lifecycle LifecycleRegistry.
package androidx.lifecycle;

public class l_2 extends g_2 {
    public g_2.b_2 b;

    public void a(Object observer) {
    }
}
