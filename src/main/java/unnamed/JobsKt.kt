package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Factory function to create a [CompletableJob] instance.
 */
@Suppress("FunctionName", "CONFLICTING_OVERLOADS")
public fun Job(parent: Job? = null) : CompletableJob = JobImpl(parent)

/**
 * Disposes the given [handle] when this job completes.
 */
public fun Job.disposeOnCompletion(handle: DisposableHandle): DisposableHandle = invokeOnCompletion(
    DisposeOnCompletion(
        handle
    )
)

/**
 * Ensures that this job is active.
 *
 * If the job is no longer active, throws its cancellation exception.
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
public fun Job.ensureActive(): Unit {
    // Throws the job's own cancellation exception, so a caller stops with the job's cause rather
    // than a new one.
    if (!isActive) throw getCancellationException()
}

/**
 * Cancels [Job] of this context with an optional cancellation [cause].
 * Does nothing if there is no job in the context.
 */
public fun CoroutineContext.cancel(cause: CancellationException? = null): Unit {
    // The Job companion serves as the context key. With no job in the context this yields null and
    // cancel does nothing.
    val job = get(Job)
    job?.cancel(cause)
}

/**
 * Ensures that the [Job] of this context, if any, is active.
 */
public fun CoroutineContext.ensureActive() {
    get(Job)?.ensureActive()
}

/**
 *  Returns the [Job] of this context, throwing an [IllegalStateException] if absent.
 */
public fun CoroutineContext.requireJob(): Job = get(Job) ?: error("Current context doesn't contain Job in it: $this")
