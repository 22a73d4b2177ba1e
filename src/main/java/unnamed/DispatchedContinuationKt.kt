/*
 * Resumes continuations either through their dispatcher or inline on an event loop, and yields a
 * continuation to pending unconfined work. When the dispatcher needs no dispatch, the loop either
 * queues the continuation or runs it at once, bracketed by incrementUseCount and
 * decrementUseCount, then drains queued unconfined events before returning. Both queueing paths
 * first store the state in _state and set resumeMode to 1.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

internal val undefinedMarker: NamedSentinel = NamedSentinel("UNDEFINED")

@JvmField
internal val reusableClaimedMarker = NamedSentinel("REUSABLE_CLAIMED")

fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((Throwable) -> Unit)? = null
): Unit = when (this) {
    is DispatchedContinuation -> {
        val state = result.toState(onCancellation)
        // On the dispatching path the converted state is stored before dispatch, so the
        // continuation finds it when the dispatcher runs it.
        if (dispatcher.isDispatchNeeded(context)) {
            _state = state
            resumeMode = 1
            dispatcher.dispatch(context, this)
        } else {
            Assertions.isEnabled()
            val eventLoop = ThreadLocalEventLoop.b()
            // When unconfined dispatch is allowed, the continuation is queued rather than resumed
            // on the current stack.
            if (eventLoop.isUnconfinedDispatchAllowed()) {
                _state = state
                resumeMode = 1
                eventLoop.dispatchUnconfined(this)
            } else {
                eventLoop.incrementUseCount(unconfined = true)
                try {
                    val job = context[Job]
                    // An inactive Job overrides the supplied result: the continuation resumes with
                    // the job's cancellation exception instead.
                    if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        cancelCompletedResult(state, cause)
                        resumeWith(Result.failure(cause))
                    } else {
                        val cont = continuation
                        val elem = countOrElement
                        val value = updateThreadContext(cont.context, elem)
                        val undispatchedCompletion = if (value !== NO_THREAD_ELEMENTS) cont.updateUndispatched(cont.context, value) else null
                        try {
                            cont.resumeWith(result)
                        } finally {
                            // Thread context is restored unless there is an undispatched
                            // completion that does not release it.
                            if (undispatchedCompletion == null || undispatchedCompletion.tryRelease()) {
                                restoreThreadContext(cont.context, value)
                            }
                        }
                    }
                    // Drains events queued during the resume until processUnconfinedEvent returns
                    // false.
                    while (true) {
                        if (!eventLoop.processUnconfinedEvent()) break
                    }
                } catch (e: Throwable) {
                    handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(unconfined = true)
                }
            }
        }
    }
    else -> resumeWith(result)
}

// Runs this continuation on the unconfined event loop when that loop still has queued work.
fun DispatchedContinuation<Unit>.yieldUnconfined(): Boolean {
    Assertions.isEnabled()
    val eventLoop = ThreadLocalEventLoop.b()
    // Returns false when nothing is queued and true only when this continuation was queued with a
    // Unit state; running inline also returns false.
    if (eventLoop.isUnconfinedQueueEmpty()) {
        return false
    }
    if (eventLoop.isUnconfinedDispatchAllowed()) {
        _state = Unit
        resumeMode = 1
        eventLoop.dispatchUnconfined(this)
        return true
    }
    eventLoop.incrementUseCount(unconfined = true)
    try {
        run()
        while (true) {
            if (!eventLoop.processUnconfinedEvent()) break
        }
    } catch (e: Throwable) {
        handleFatalException(e, null)
    } finally {
        eventLoop.decrementUseCount(unconfined = true)
    }
    return false
}
