@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.EmptySet

/**
 * Returns the library's shared EmptySet singleton. It is reachable only because of the file's
 * suppressed visibility checks.
 */
public fun <T> emptySet(): Set<T> = EmptySet

/**
 * Returns a new [LinkedHashSet] with the specified elements.
 */
public fun <T> linkedSetOf(vararg elements: T): LinkedHashSet<T> = elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))

/**
 * Returns a new [MutableSet] with the specified elements.
 */
public fun <T> mutableSetOf(vararg elements: T): MutableSet<T> = elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))

/**
 * Returns a new read-only set with the given elements, or an empty set if there are none.
 */
public fun <T> setOf(vararg elements: T): Set<T> = if (elements.size > 0) elements.toSet() else emptySet()


/**
 * If this set is empty or contains a single element, returns an optimized read-only set.
 * Otherwise, returns this set as is.
 */
public fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = when (size) {
    // Returns the shared empty set for 0 elements and a singleton for 1. Larger sets are returned
    // as they are, without copying.
    0 -> emptySet()
    1 -> singletonSetOf(iterator().next())
    else -> this
}
