/*
 * An ArrayMap that caches its hashCode. Each overridden mutator resets the cache to zero, and
 * hashCode recomputes it lazily on the next call.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashMap<K, V> extends ArrayMap<K, V> {
    public int cachedHash;

    @Override
    public void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Zero means "not computed". A map whose real hash is zero, such as an empty map, is
        // therefore recomputed on every call.
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public void putAll(final SimpleArrayMap<? extends K, ? extends V> map) {
        cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(final int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(final int index, final V value) {
        cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(final K key, final V value) {
        cachedHash = 0;
        return super.put(key, value);
    }
}
