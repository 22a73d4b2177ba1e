/*
 * Base for channel send-side nodes. Polling always reports offer success, and subclasses must
 * complete a resumed send request themselves.
 */
package unnamed

abstract class AbstractChannelSender<E> : ResultValue(), QueueEndpoint<E> {
    override fun pollElement(): NamedSentinel = ChannelResultSymbols.OFFER_SUCCESS

    abstract fun completeResumeSend(request: SendRequestNode<*>)

    // No cancellation handler by default
    open fun onSendUndelivered(value: E): UnaryFunction<Throwable, Unit>? {
        return null
    }

}
