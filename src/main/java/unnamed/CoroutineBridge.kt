/*
 * Runs a suspending block on the calling thread, blocks until it finishes and returns its result.
 * Without a ContextInterceptor it creates a new event loop. Otherwise it reuses the interceptor
 * when it is a usable EventLoop, or falls back to the thread's current loop, which may be null. A
 * BlockingCoroutine is then started on the built context and joined.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Throws(InterruptedException::class)
fun <T> runBlockingInContext(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
): T {
    val currentThread = Thread.currentThread()
    val interceptor = context[ContextInterceptor]

    val eventLoop: EventLoop?
    val newContext: CoroutineContext

    if (interceptor == null) {
        // No interceptor in the context
        eventLoop = ThreadLocalEventLoop.createEventLoop()
        // Adding the new event loop to the context makes it the coroutine's dispatcher here.
        newContext = ThreadContextUpdater.newContext(EmptyContextProvider.instance, context + eventLoop)
    } else {
        // Context has an interceptor
        eventLoop = (if (interceptor is EventLoop) {
            interceptor.takeIf { it.isUsableFromContext() }
        } else null) ?: ThreadLocalEventLoop.currentOrNull()
        newContext = ThreadContextUpdater.newContext(EmptyContextProvider.instance, context)
    }

    val coroutine = BlockingCoroutine<T>(newContext, currentThread, eventLoop)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    return coroutine.joinBlocking()
}
