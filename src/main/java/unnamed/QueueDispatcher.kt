/*
 * Coroutine dispatcher whose dispatch stores each block, together with its context, in its own
 * task queue instead of running it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dispatcher that puts its blocks into a [TaskQueue].
 */
public class QueueDispatcher : CoroutineDispatcher() {
    @JvmField
    val queue = TaskQueue()

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // While tasks are waiting, this always asks for dispatch, so a new block goes into the
        // queue behind them instead of running in place.
        return when {
            fi1.c().R().Q(context) -> true
            else -> !queue.isEmpty()
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.enqueue(context, block)
    }
}
