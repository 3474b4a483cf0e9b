// Stand-in for androidx.arch.core SafeIterableMap.
package collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableMap<K, V> {
    public final WeakHashMap<Object, Boolean> iterators = new WeakHashMap<>();

    public class EntryIterator implements Iterator<Map.Entry<K, V>> {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Map.Entry<K, V> next() {
            return null;
        }
    }
}
