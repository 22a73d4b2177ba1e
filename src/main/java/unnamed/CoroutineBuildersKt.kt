package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val newContext = newCoroutineContext(context)
    // A lazy coroutine also keeps the block, so a later start can still run it.
    val coroutine = if (start.isLazy)
        LazyStandaloneCoroutine(newContext, block) else
        StandaloneCoroutine(newContext, active = true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

suspend fun <T> withCoroutineContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
        val oldContext = uCont.context
        val newContext = oldContext + context
        // Throws CancellationException before any path if the combined context's job is already
        // cancelled.
        newContext.ensureActive()
        // fast path #1 -- new context is the same as the old one
        if (newContext === oldContext) {
            val coroutine = ScopeCoroutine<T>(newContext, uCont)
            return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
        }
        // fast path #2 -- the new dispatcher is the same as the old one (something else changed)
        if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            val coroutine = UndispatchedCoroutine<T>(newContext, uCont)
            // There are changes in the context, so this thread needs to be updated
            val oldValue = updateThreadContext(newContext, null)
            try {
                return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
            } finally {
                restoreThreadContext(newContext, oldValue)
            }
        }
        // slowest path -- use new dispatcher
        val coroutine = DispatchedCoroutine(newContext, uCont)
        // Dispatcher differs, so the block is dispatched. getResult returns a ready value or
        // suspends the caller until completion.
        block.startCoroutineCancellable(coroutine, coroutine)
        coroutine.getResult()
    }
