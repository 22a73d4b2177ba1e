/*
 * Iterates a BooleanArray from first to last; reading past the end steps the index back and throws
 * NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

private class BooleanArrayIterator(val array: BooleanArray) : BooleanIterator() {
    var index = 0
    override fun hasNext() = index < array.size

    override fun nextBoolean() : Boolean {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
