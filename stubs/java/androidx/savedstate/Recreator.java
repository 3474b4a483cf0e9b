// Stand-in for androidx.savedstate Recreator and its SavedStateProvider.
package androidx.savedstate;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class Recreator {
    public Recreator(SavedStateRegistryOwner owner) {
    }

    public static class SavedStateProvider implements SavedStateRegistry.SavedStateProvider {
        public final Set<String> mClasses = new HashSet<>();

        public SavedStateProvider(SavedStateRegistry registry) {
        }

        @Override
        public Bundle saveState() {
            // Null here; the library returns a Bundle naming mClasses.
            return null;
        }
    }
}
