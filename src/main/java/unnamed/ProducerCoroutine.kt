package unnamed

import kotlin.coroutines.CoroutineContext

open class ProducerCoroutine<E>(
        parentContext: CoroutineContext,
        channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, initParentJob = true, active = true), ProducerScope<E> {

    // An unhandled failure is reported only if it could not be passed on by closing the channel
    override fun onCancelled(cause: Throwable, handled: Boolean) {
        if (!_channel.close(cause) && !handled) handleCoroutineException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        // Normal completion closes the channel with no cause, so receivers finish without an
        // error.
        _channel.close()
    }

    override val isActive: Boolean
        get() = super.isActive
}
