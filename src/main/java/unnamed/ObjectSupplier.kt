/*
 * Abstract base for Java Supplier implementations that return untyped Any values.
 */
package unnamed

import java.util.function.Supplier

abstract class ObjectSupplier : Supplier<Any>
