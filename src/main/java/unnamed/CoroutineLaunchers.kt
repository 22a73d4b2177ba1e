/*
 * Thin wrappers that pass their arguments unchanged to kotlinx launch, runBlocking and
 * withContext, keeping the library defaults of an empty context and default start.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

public fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job = launch(
    context = context,
    start = start,
    block = block
)

/**
 * Blocks the calling thread until block finishes, then returns its result; interrupting that
 * thread surfaces as InterruptedException.
 */
@Throws(InterruptedException::class)
public fun <T> runBlockingCoroutine(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T =
    runBlocking(context = context, block = block)

/**
 * Suspends the caller, runs block with context merged into the current one, and resumes with its
 * result.
 */
public suspend fun <T> runInContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context = context, block = block)
