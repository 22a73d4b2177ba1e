/*
 * Accumulates values in one untyped holder: null while empty, the bare element after one append,
 * and an ArrayList from the second append on; toHolder returns its argument unchanged.
 */
package unnamed

import java.util.ArrayList

class AppendableList<E> {
    companion object {
        @JvmStatic
        fun <E> toHolder(holder: Any? = null): Any? {
            return holder
        }

        @JvmStatic
        fun append(holder: Any?, element: Any?): Any? {
            // With assertions on, list elements are rejected, so an element that is a list cannot
            // be read back as the holder list.
            if (AppendableList::class.java.desiredAssertionStatus()) {
                val condition = element is List<*>
                val assertionPassed = !condition
                if (!assertionPassed) {
                    throw AssertionError()
                }
            }

            if (holder == null) {
                return toHolder<Any?>(element)
            }
            if (holder is ArrayList<*>) {
                (holder as ArrayList<Any?>).add(element)
                return toHolder<Any?>(holder)
            }
            val result = ArrayList<Any?>(4)
            result.add(holder)
            result.add(element)
            return toHolder<Any?>(result)
        }
    }
}
