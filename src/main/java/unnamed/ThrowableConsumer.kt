/*
 * An abstract ResultValue that is also a Throwable-to-Unit function; subclasses implement accept.
 */
package unnamed

abstract class ThrowableConsumer : ResultValue(), UnaryFunction<Throwable, Unit> {
    abstract fun accept(t: Throwable?)
}
