/*
 * Plain mutable holder of two public boolean flags and one g_2 reference.
 */
package compat;

public final class FragmentState {

    public boolean enabled;
    public boolean visible;
    public androidx.fragment.app.g_2 fragment;

}
