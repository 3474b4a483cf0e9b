// Stand-in for androidx.collection LruCache.
package collection;

public class LruCacheMap<K, V> {
    public LruCacheMap(int maxSize) {
    }

    public V get(K key) {
        return null;
    }

    public V put(K key, V value) {
        return null;
    }
}
