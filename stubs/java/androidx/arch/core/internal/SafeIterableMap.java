// Stand-in for androidx.arch.core.internal SafeIterableMap and its IteratorWithAdditions.
package androidx.arch.core.internal;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> {
    public final WeakHashMap<Object, Boolean> mIterators = new WeakHashMap<>();

    public class IteratorWithAdditions implements Iterator<Map.Entry<K, V>> {
        @Override
        public boolean hasNext() {
            // Always false, so iteration yields nothing, unlike the library's map.
            return false;
        }

        @Override
        public Map.Entry<K, V> next() {
            return null;
        }
    }
}
