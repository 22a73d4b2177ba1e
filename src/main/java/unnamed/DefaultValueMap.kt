package unnamed

/** A map that answers a missing key with its default value. */
interface DefaultValueMap<K, V> : Map<K, V> {
    fun getValueOrDefault(key: K): V
}
