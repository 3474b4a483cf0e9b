// Stand-in for androidx.savedstate Recreator and its SavedStateProvider.
package androidx.savedstate;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class Recreator {
    public Recreator(c_2 owner) {
    }

    public static class a_2 implements androidx.savedstate.a_2.b_2 {
        public final Set<String> a = new HashSet<>();

        public a_2(androidx.savedstate.a_2 registry) {
        }

        @Override
        public Bundle a() {
            return null;
        }
    }
}
