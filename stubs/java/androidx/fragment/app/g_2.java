// Stand-in for an androidx.fragment internal that the code names only as g_2 (a type only).
package androidx.fragment.app;

public class g_2 {
}
