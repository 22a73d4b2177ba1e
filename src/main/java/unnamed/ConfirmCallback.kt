/*
 * Declares a callable type that takes no arguments and returns R.
 */
package unnamed

interface ConfirmCallback<R> : Function<R> {
    operator fun invoke(): R
}
