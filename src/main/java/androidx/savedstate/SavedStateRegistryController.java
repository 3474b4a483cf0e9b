/*
 * Binds a SavedStateRegistry to its owner's lifecycle and saved bundles. The constructor makes the
 * registry with an empty provider map; performRestore must run first, during INITIALIZED, adding
 * the Recreator and AllowingSavingState observers and loading the restored bundle; performSave
 * later writes the unconsumed restored entries plus each provider's current bundle under one key.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

import androidx.arch.core.internal.SafeIterableMap;

public final class SavedStateRegistryController {
    /**
     * Must run while the owner's lifecycle is still INITIALIZED and only once per registry.
     */
    public final void performRestore(Bundle savedState) {
        Object owner = this.mOwner;

        // The owner must be a LifecycleOwner, or this cast throws ClassCastException.
        LifecycleRegistry lifecycle = ((LifecycleOwner) owner).getLifecycle();

        if (lifecycle.mState != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException(
                    "Restarter must be created only during owner's initialization stage");
        }

        // The Recreator observer is added before the restored state is read.
        lifecycle.addObserver(new Recreator((SavedStateRegistryOwner) owner));

        SavedStateRegistry savedStateRegistry = this.mRegistry;

        if (savedStateRegistry.mRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }

        // A null savedState leaves mRestoredState null, so every consumeRestoredStateForKey call
        // returns null.
        if (savedState != null) {
            savedStateRegistry.mRestoredState =
                    savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }

        lifecycle.addObserver(new AllowingSavingStateObserver(savedStateRegistry));
        // Set last, so consumeRestoredStateForKey is refused until the restored bundle is in place.
        savedStateRegistry.mRestored = true;
    }

    /**
     * The key written here is the one performRestore reads, so a restore from this bundle gets the
     * providers' bundles back as its restored entries.
     */
    public final void performSave(Bundle outBundle) {
        SavedStateRegistry savedStateRegistry = this.mRegistry;

        Bundle components = new Bundle();
        if (savedStateRegistry.mRestoredState != null) {
            // Restored entries not yet consumed are copied first so they survive another save;
            // providers then overwrite any matching keys.
            components.putAll(savedStateRegistry.mRestoredState);
        }

        SafeIterableMap map = savedStateRegistry.mComponents;

        // SafeIterableMap keeps iterators registered in mIterators valid when entries change
        // during the loop below.
        SafeIterableMap.IteratorWithAdditions iterator = map.new IteratorWithAdditions();

        // Registers the iterator in the map's table of open iterators.
        map.mIterators.put(iterator, Boolean.FALSE);

        while (iterator.hasNext()) {
            Map.Entry<String, SavedStateRegistry.SavedStateProvider> entry =
                    (Map.Entry<String, SavedStateRegistry.SavedStateProvider>) iterator.next();
            // A provider that returns null stores a null bundle under its key, replacing any
            // restored entry with that key.
            components.putBundle(entry.getKey(), entry.getValue().saveState());
        }

        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

    public final SavedStateRegistry mRegistry;
    public final Object mOwner;

    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.mOwner = owner;
        final SavedStateRegistry registry = new SavedStateRegistry();
        registry.mComponents = new SafeIterableMap<>();
        // mAllowingSavingState starts true, so runOnNextRecreation() is allowed from construction.
        registry.mAllowingSavingState = true;
        mRegistry = registry;
    }
}
