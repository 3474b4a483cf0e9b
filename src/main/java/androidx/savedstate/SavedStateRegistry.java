/*
 * Keeps saved-state providers by key and the bundle restored for them.
 * SavedStateRegistryController fills mRestoredState and sets mRestored in performRestore, and
 * walks mComponents in performSave; consumeRestoredStateForKey hands out restored entries one key
 * at a time, and runOnNextRecreation records a class name in a Recreator provider made on first
 * use.
 */
package androidx.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleController;

import androidx.arch.core.internal.SafeIterableMap;

@SuppressLint("RestrictedApi")
public final class SavedStateRegistry {
    /**
     * performSave walks this map and stores each provider's bundle under its key.
     */
    public SafeIterableMap<String, SavedStateProvider> mComponents;

    public interface AutoRecreated {
        void onRecreated(SavedStateRegistryOwner owner);
    }

    public interface SavedStateProvider {
        Bundle saveState();
    }
    public Recreator.SavedStateProvider mRecreatorProvider;
    /**
     * Set true by the controller's constructor; while false, runOnNextRecreation throws.
     */
    public boolean mAllowingSavingState;
    public Bundle mRestoredState;
    public boolean mRestored;

    /**
     * Allowed only after restore has run; each key is handed out once and removed, and the bundle is
     * dropped once empty.
     */
    public final Bundle consumeRestoredStateForKey(String key) {
        if (!mRestored) {
            throw new IllegalStateException("You can consumeRestoredStateForKey "
                    + "only after super.onCreate of corresponding component");
        }
        Bundle result = null;
        if (mRestoredState != null) {
            // Example: restored keys a and b; consuming a returns a's bundle and leaves b;
            // consuming b empties the bundle, which becomes null, so every later key gives null.
            result = mRestoredState.getBundle(key);
            mRestoredState.remove(key);
            if (mRestoredState.isEmpty()) {
                mRestoredState = null;
            }
        }
        return result;
    }

    /**
     * Allowed only while saving state is allowed; the Recreator is created lazily on first use.
     */
    public final void runOnNextRecreation() {
        if (!mAllowingSavingState) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        if (mRecreatorProvider == null) {
            mRecreatorProvider = new Recreator.SavedStateProvider(this);
        }

        Recreator.SavedStateProvider provider = this.mRecreatorProvider;
        // The class name is recorded for automatic recreation, which needs a no-argument
        // constructor, so its absence fails here.
        try {
            SavedStateHandleController.OnRecreation.class.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class"
                    + SavedStateHandleController.OnRecreation.class.getSimpleName()
                    + " must have default constructor in order to be automatically recreated", e);
        }
        provider.mClasses.add(SavedStateHandleController.OnRecreation.class.getName());
    }
}
