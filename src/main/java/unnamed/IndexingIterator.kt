/*
 * Wraps an iterator and pairs each element with its zero-based position.
 */
package unnamed

class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedValue<T> {
        // index is read and then advanced. Past Int.MAX_VALUE it wraps to a negative value, which
        // the next line turns into an exception rather than a bogus index.
        val current = index++
        if (current < 0) throw ArithmeticException("Index overflow has happened.")
        return IndexedValue(current, iterator.next())
    }
}
