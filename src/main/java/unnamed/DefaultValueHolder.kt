/*
 * Exposes one shared top-level IntegerSupplier constructed from zero.
 */
package unnamed

val defaultValue: IntegerSupplier = IntegerSupplier(0)
