package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Combines CoroutineScope with ReceiveChannel; channel() returns a ReceiveChannel of the same element type.
 */
internal interface ReceivingChannel<E> : CoroutineScope, ReceiveChannel<E> {

    fun channel(): ReceiveChannel<E>
}
