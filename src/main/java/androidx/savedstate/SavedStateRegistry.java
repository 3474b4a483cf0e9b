package androidx.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleController;

import collection.IterableMap;

@SuppressLint("RestrictedApi")
public final class SavedStateRegistry {
    public IterableMap<String, SavedStateProvider> a;

    public interface AutoRecreated {
        void a(SavedStateRegistryOwner owner);
    }

    public interface SavedStateProvider {
        Bundle a();
    }
    public Recreator.SavedStateProvider d;
    public boolean e;
    public Bundle b;
    public boolean c;

    /**
     * Allowed only after restore has run; each key is handed out once and removed, and b is
     * dropped once empty.
     */
    public final Bundle a(String key) {
        if (!c) {
            throw new IllegalStateException("You can consumeRestoredStateForKey "
                    + "only after super.onCreate of corresponding component");
        }
        Bundle result = null;
        if (b != null) {
            result = b.getBundle(key);
            b.remove(key);
            if (b.isEmpty()) {
                b = null;
            }
        }
        return result;
    }

    /**
     * Allowed only while e is true; the Recreator is created lazily on first use.
     */
    public final void b() {
        if (!e) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        if (d == null) {
            d = new Recreator.SavedStateProvider(this);
        }

        Recreator.SavedStateProvider al = this.d;
        // The class name is recorded for automatic recreation, which needs a no-argument
        // constructor, so its absence fails here.
        try {
            SavedStateHandleController.OnRecreation.class.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class"
                    + SavedStateHandleController.OnRecreation.class.getSimpleName()
                    + " must have default constructor in order to be automatically recreated", e);
        }
        al.a.add(SavedStateHandleController.OnRecreation.class.getName());
    }
}
