/*
 * A channel whose buffer always reads as empty and never full, so it holds no buffered elements.
 * offerInternal retries until the base offer or D settles the element. Cancellation walks the
 * pending items, reporting undelivered sends to the handler and completing every other operation
 * with the Closed token.
 */
package unnamed

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

open class UndeliveredChannel<E>(onUndeliveredElement: ((E) -> Unit)?):
    AbstractChannel<E>(onUndeliveredElement) {
    final override val isBufferAlwaysEmpty: Boolean
        get() = true
    final override val isBufferEmpty: Boolean
        get() = true
    final override val isBufferAlwaysFull: Boolean
        get() = false
    final override val isBufferFull: Boolean
        get() = false


    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            if (result == OFFER_SUCCESS) return OFFER_SUCCESS
            if (result != OFFER_FAILED) return when(result) {
                is Closed<*> -> result
                else -> error("Invalid offerInternal result $result")
            }
            // result == OFFER_FAILED.

            val helpOp = D(element) ?: return OFFER_SUCCESS
            // D returning null counts as success, a Closed return is passed up, and any other
            // return loops to try again.
            if (helpOp is Closed<*>) return helpOp
        }
    }

    override fun onCancelIdempotentList(list: Any?, closed: Closed<*>) {
        var undeliveredElementException: UndeliveredElementException? = null

        fun onItem(item: Any?) {
            when (item) {
                is SendChannelBase.UndeliveredSend<*> -> {
                    val handler = onUndeliveredElement
                    undeliveredElementException =
                        handler?.callUndeliveredElementCatchingException(item.element as E, undeliveredElementException)
                }
                else -> (item as OpDescriptor).completeOp(closed)
            }
        }

        // list holds nothing, one item, or an ArrayList walked from last to first.
        when (list) {
            null -> Unit
            is ArrayList<*> -> for (i in list.indices.reversed()) onItem(list[i])
            else -> onItem(list)
        }
        // Handler failures are folded into one exception, thrown only after every item is handled.
        undeliveredElementException?.let { throw it }
    }
}
