package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Implementers must provide scheduleResumeAfterDelay. invokeOnTimeout falls back to DefaultDelay
 * unless it is overridden.
 */
interface Delay {
    /**
     * Schedules resume of a specified [continuation] after a specified delay [timeMillis].
     */
    public fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    /**
     * Schedules an invocation of a specified [block] after a specified delay [timeMillis].
     * By default this is handed to [DefaultDelay].
     */
    public fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        DefaultDelay.invokeOnTimeout(timeMillis, block, context)
}
