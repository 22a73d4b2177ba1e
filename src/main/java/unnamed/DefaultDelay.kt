/*
 * Runs coroutine delays and timeouts on one daemon thread, so the thread never keeps the process
 * alive. A delay schedules the continuation's resumption, and a timeout schedules the block;
 * cancelling the continuation or disposing the handle cancels the pending task.
 */
package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/** The delay that Delay falls back to: timed work runs on one shared daemon thread. */
object DefaultDelay : Delay {
    private val executor = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "DefaultDelay").apply { isDaemon = true }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val future = executor.schedule({ continuation.resume(Unit) }, timeMillis, TimeUnit.MILLISECONDS)
        // cancel(false) stops a task that has not started yet and lets one that is already running
        // finish.
        continuation.invokeOnCancellation { future.cancel(false) }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        val future = executor.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        return object : DisposableHandle {
            override fun dispose() {
                future.cancel(false)
            }
        }
    }
}
