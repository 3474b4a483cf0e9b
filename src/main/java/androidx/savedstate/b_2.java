package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.g_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.l_2;

import java.util.Map;

import collection.IterableMap;

public final class b_2 {
    /**
     * Must run while the owner's lifecycle is still INITIALIZED and only once per registry.
     */
    public final void a(Bundle savedState) {
        Object owner = this.a;

        l_2 lifecycle = ((k_2) owner).w();

        if (lifecycle.b != g_2.b_2.INITIALIZED) {
            throw new IllegalStateException(
                    "Restarter must be created only during owner's initialization stage");
        }

        // The Recreator observer is added before the restored state is read.
        lifecycle.a(new Recreator((c_2) owner));

        a_2 savedStateRegistry = this.b;

        if (savedStateRegistry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }

        if (savedState != null) {
            savedStateRegistry.b =
                    savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }

        lifecycle.a(new SavedStateRegistry$1(savedStateRegistry));
        // Set last, so a(String) is refused until the restored bundle is in place.
        savedStateRegistry.c = true;
    }

    public final void b(Bundle outBundle) {
        a_2 savedStateRegistry = this.b;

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
            Map.Entry<String, a_2.b_2> entry =
                    (Map.Entry<String, a_2.b_2>) iterator.next();
            components.putBundle(entry.getKey(), entry.getValue().a());
        }

        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

    public final a_2 b;
    public final Object a;

    public b_2(c_2 owner) {
        this.a = owner;
        final a_2 registry = new a_2();
        registry.a = new IterableMap<>();
        // e starts true, so b() is allowed from construction.
        registry.e = true;
        b = registry;
    }
}
