/*
 * Returns the same fixed integer, given at construction, on every get call.
 */
package unnamed

class IntegerSupplier(private val value: Int) : ValueSupplier<Int> {
    override fun get(): Int {
        return value
    }

}
