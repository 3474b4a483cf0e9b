/*
 * Small static helpers: a no-op class marker, an arguments builder that makes sure a fragment has
 * a Bundle, and first-element access for an iterator.
 */
package registry;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import args.ArgumentsBuilder;

import java.util.Iterator;

/**
 * Static helpers shared by the app's classes.
 */
public final class ClassRegistry {
    /**
     * Marks a class as used; nothing is stored.
     */
    public static void register(Class<?> type) {}

    /**
     * A builder over the fragment's arguments; a fragment without arguments gets an empty Bundle.
     */
    public static ArgumentsBuilder args(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            // Storing the new Bundle on the fragment means the builder and the fragment work on
            // the same Bundle.
            fragment.setArguments(bundle);
        }
        return new ArgumentsBuilder(bundle);
    }

    /**
     * The iterator's first element, or null when it has none.
     */
    public static Object first(Iterator<?> iterator) {
        return iterator.hasNext() ? iterator.next() : null;
    }
}
