/*
 * Walks a char array from the start, one char per nextChar call, and reports exhaustion the way
 * Iterator requires.
 */
package unnamed

import java.util.NoSuchElementException

class CharArrayIterator(private val array: CharArray) : CharIterator() {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun nextChar(): Char {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so index stays at array.size and hasNext keeps returning
            // false after the failed call.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
