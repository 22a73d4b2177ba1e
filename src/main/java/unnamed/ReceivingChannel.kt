package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Combines Closeable2 with ReceiveChannel; channel() returns a ReceiveChannel of the same element type.
 */
internal interface ReceivingChannel<E> : Closeable2, ReceiveChannel<E> {

    fun channel(): ReceiveChannel<E>
}
