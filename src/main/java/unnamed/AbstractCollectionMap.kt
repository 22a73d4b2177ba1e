/*
 * Routes the standard map views (entries, keys, size and values) through abstract hooks, so
 * subclasses supply them while Kotlin treats the result as a mutable map.
 */
package unnamed

import java.util.AbstractMap
import kotlin.jvm.internal.markers.KMappedMarker

abstract class AbstractCollectionMap<K, V>: AbstractMap<K, V>(), KMappedMarker {

    abstract fun entrySetImpl(): MutableSet<MutableMap.MutableEntry<K, V>>
    abstract fun keySetImpl(): MutableSet<Any?>
    abstract fun sizeImpl(): Int

    /**
     * The default values view comes from java.util.AbstractMap, which builds it on top of the
     * entry set.
     */
    open fun valuesImpl(): MutableCollection<Any?> = super.values as MutableCollection<Any?>

    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = entrySetImpl()

    final override val keys: MutableSet<K>
        get() = keySetImpl() as MutableSet<K>

    final override val size: Int
        get() = sizeImpl()

    final override val values: MutableCollection<V>
        get() = valuesImpl() as MutableCollection<V>
}
