// Stand-in for androidx.collection ArrayMap and SimpleArrayMap.
package collection;

public class ArrayMap<K, V> {
    public int size;

    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
    }

    public V put(K key, V value) {
        return null;
    }

    public V getOrDefault(Object key, V defaultValue) {
        return defaultValue;
    }

    public K keyAt(int index) {
        return null;
    }

    public V valueAt(int index) {
        return null;
    }
}
