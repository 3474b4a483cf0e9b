// Stand-in for androidx.savedstate SavedStateRegistryOwner.
package androidx.savedstate;

import androidx.lifecycle.k_2;

public interface c_2 extends k_2 {
}
