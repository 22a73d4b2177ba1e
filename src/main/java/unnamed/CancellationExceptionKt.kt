/*
 * Builds a CancellationException that carries both a message and a cause, which its constructor
 * cannot take together.
 */
package unnamed

import java.util.concurrent.CancellationException

fun createCancellationException(message: String?, cause: Throwable?): CancellationException {
    val e = CancellationException(message)
    e.initCause(cause)
    return e
}
