package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

import collection.IterableMap;

public final class SavedStateRegistryController {
    /**
     * Must run while the owner's lifecycle is still INITIALIZED and only once per registry.
     */
    public final void a(Bundle savedState) {
        Object owner = this.a;

        LifecycleRegistry lifecycle = ((LifecycleOwner) owner).w();

        if (lifecycle.b != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException(
                    "Restarter must be created only during owner's initialization stage");
        }

        // The Recreator observer is added before the restored state is read.
        lifecycle.a(new Recreator((SavedStateRegistryOwner) owner));

        SavedStateRegistry savedStateRegistry = this.b;

        if (savedStateRegistry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }

        if (savedState != null) {
            savedStateRegistry.b =
                    savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }

        lifecycle.a(new AllowingSavingStateObserver(savedStateRegistry));
        // Set last, so a(String) is refused until the restored bundle is in place.
        savedStateRegistry.c = true;
    }

    public final void b(Bundle outBundle) {
        SavedStateRegistry savedStateRegistry = this.b;

        Bundle components = new Bundle();
        if (savedStateRegistry.b != null) {
            // Restored entries not yet consumed are copied first so they survive another save;
            // providers then overwrite any matching keys.
            components.putAll(savedStateRegistry.b);
        }

        IterableMap map = savedStateRegistry.a;

        IterableMap.EntryIterator iterator = map.new EntryIterator();

        // Registers the iterator in the map's table of open iterators.
        map.iterators.put(iterator, Boolean.FALSE);

        while (iterator.hasNext()) {
            Map.Entry<String, SavedStateRegistry.SavedStateProvider> entry =
                    (Map.Entry<String, SavedStateRegistry.SavedStateProvider>) iterator.next();
            components.putBundle(entry.getKey(), entry.getValue().a());
        }

        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

    public final SavedStateRegistry b;
    public final Object a;

    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.a = owner;
        final SavedStateRegistry registry = new SavedStateRegistry();
        registry.a = new IterableMap<>();
        // e starts true, so b() is allowed from construction.
        registry.e = true;
        b = registry;
    }
}
