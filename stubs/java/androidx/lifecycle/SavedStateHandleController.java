// Stand-in for androidx.lifecycle SavedStateHandleController and its OnRecreation.
package androidx.lifecycle;

public class SavedStateHandleController {
    /**
     * Has no onRecreated here, unlike the library's class.
     */
    public static class OnRecreation {
        public OnRecreation() {
        }
    }
}
