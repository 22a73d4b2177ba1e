@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.NoSuchElementException

/**
 * This class represents an unsigned array of bytes.
 */
@JvmInline
public value class UByteArray(
    /**
     * The signed byte content backing this unsigned byte array.
     */
    @PublishedApi
    internal val storage: ByteArray
) : Collection<UByte> {

    /**
     * Returns the number of elements in the array.
     */
    override public val size: Int get() = storage.size
    /**
     * Compares by bit pattern: UByte 200 is stored as byte -56, so it is converted the same way
     * before the search.
     */
    override public fun contains(element: UByte): Boolean = storage.contains(element.toByte())
    override public fun containsAll(elements: Collection<UByte>): Boolean = elements.all { contains(it) }

    override public fun isEmpty(): Boolean = storage.isEmpty()

    override public fun iterator(): Iterator<UByte> = ByteArrayIterator(storage)

    class ByteArrayIterator(val array: ByteArray) : UByteIterator() {
        private var index = 0

        /**
         * Returns the next element in the iteration without boxing.
         */
        override fun nextUByte(): UByte {
            if (index < array.size) {
                // The index is advanced first, so the read uses index - 1. When the array is
                // exhausted, the exception message holds the index, which then equals size.
                index++
                return UByte(array[index - 1])
            } else {
                throw NoSuchElementException(index.toString())
            }
        }

        override fun hasNext(): Boolean = index < array.size
    }
}
