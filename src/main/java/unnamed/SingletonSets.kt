package unnamed

/** A read-only set holding just the one element. */
fun <T> singletonSetOf(element: T): Set<T> = java.util.Collections.singleton(element)
