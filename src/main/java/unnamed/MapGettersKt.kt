package unnamed

import java.util.NoSuchElementException

/**
 * Returns the value for the given key. If the key is missing in the map, throws a
 * [NoSuchElementException].
 *
 * @throws NoSuchElementException if the map does not contain the [key].
 */
public fun <K, V> Map<K, V>.getOrFail(key: K): V = when (this) {
    is DefaultValueMap<*, *> ->
        // A map with a default value resolves the key itself.
        @Suppress("UNCHECKED_CAST")
        (this as DefaultValueMap<K, V>).getValueOrDefault(key)
    else -> this[key] ?: if (containsKey(key)) {
        // A null from this[key] can be a stored null. containsKey tells it apart from a missing
        // key, and the stored null is returned as V.
        @Suppress("UNCHECKED_CAST")
        this[key] as V
    } else {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
}
