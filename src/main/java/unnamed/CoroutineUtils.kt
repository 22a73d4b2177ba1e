package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Runs the block in a child scope that shares the caller's context.
suspend fun <R> withCoroutineScope(block: suspend CoroutineScope.() -> R): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = ScopeCoroutine(uCont.context, uCont)
        // Runs block at once in the caller's thread and returns its result, or suspends.
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
}
