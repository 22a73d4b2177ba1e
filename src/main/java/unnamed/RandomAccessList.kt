/*
 * Sealed, index-settable iterable of non-null elements whose get may return null.
 */
package unnamed

sealed class RandomAccessList<T : Any> : Iterable<T> {
    abstract fun get(i: Int): T?

    abstract fun size(): Int

    abstract override fun iterator(): Iterator<T>

    abstract fun set(i: Int, t: T)
}
