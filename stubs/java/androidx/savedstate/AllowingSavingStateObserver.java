// Stand-in for the anonymous lifecycle observer (SavedStateRegistry$1) that androidx.savedstate
// SavedStateRegistry adds on restore to set mAllowingSavingState on ON_START and clear it on ON_STOP.
package androidx.savedstate;

public class AllowingSavingStateObserver {
    /**
     * Keeps nothing and reacts to no lifecycle event.
     */
    public AllowingSavingStateObserver(SavedStateRegistry registry) {
    }
}
