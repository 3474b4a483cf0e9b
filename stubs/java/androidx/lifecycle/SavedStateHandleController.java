// Stand-in for androidx.lifecycle SavedStateHandleController and its OnRecreation.
package androidx.lifecycle;

public class SavedStateHandleController {
    public static class a_2 {
        public a_2() {
        }
    }
}
