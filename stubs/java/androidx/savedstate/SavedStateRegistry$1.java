// Stand-in for androidx.savedstate SavedStateRegistry's lifecycle observer.
package androidx.savedstate;

public class SavedStateRegistry$1 {
    public SavedStateRegistry$1(a_2 registry) {
    }
}
