/*
 * Presents a LongArray as a read-only collection of ULong, reading each stored bit pattern as an
 * unsigned value directly from the wrapped array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.NoSuchElementException

@JvmInline
value class ULongArray(val storage: LongArray) : Collection<ULong> {
    override val size: Int
        get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    /**
     * Linear scan over converted elements, so -1L in storage matches ULong.MAX_VALUE.
     */
    override fun contains(element: ULong): Boolean = storage.any { ULong(it) == element }

    override fun containsAll(elements: Collection<ULong>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<ULong> = ULongArrayIterator(storage)

    class ULongArrayIterator(val array: LongArray) : ULongIterator() {
        var index = 0

        override fun nextElement(): ULong {
            // Reports the failing index; a 3-element array throws with message "3" on the fourth
            // call.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return ULong(array[index++])
        }

        override fun hasNext(): Boolean {
            return index < array.size
        }

    }
}
