package unnamed

/**
 * A [Map] extension that can look up the value for a key.
 * @param[K] the key type.
 * @param[V] the value type.
 */
interface KeyedMap<K,V: Any?> : Map<K,V> {

    /**
     * Lookup the value for the provided key.
     * @param[key] the look up key.
     * @return the value for the provided key.
     */
    fun lookup(key: K): V
}
