/*
 * Declares a lookup that returns a value for a string index.
 */
package unnamed

interface IndexedLookup {
    fun get(index: String): com.squareup.kotlinpoet.e
}
