/*
 * Live view of a MapBuilder's values. Reads, iteration and removals go straight to the backing
 * map, so changes show on both sides. Adding is refused because a value cannot be added without a
 * key.
 */
package unnamed

import kotlin.collections.builders.MapBuilder

class MapBuilderValues<V>(private val backing: MapBuilder<*, V>) : SizedCollection<V>() {
    override val size: Int
        get() = backing.size

    override fun clear() {
        backing.clear()
    }

    override fun add(element: V): Boolean =
        throw UnsupportedOperationException()


    override fun addAll(elements: Collection<V>): Boolean =
        throw UnsupportedOperationException()


    override fun contains(element: V): Boolean =
        backing.containsValue(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<V> =
        backing.valuesIterator()

    override fun remove(element: V): Boolean =
        backing.removeValue(element)

    /**
     * checkIsMutable runs first, so a read-only builder rejects the call even for an empty
     * argument, where the inherited code would change nothing.
     */
    override fun removeAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
