/*
 * Runs block with a ScopeImpl built from the caller's continuation and context as receiver,
 * returning its result directly or suspending until that continuation resumes.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R {

    // 在新作用域中直接启动 block，结果或挂起标记原样返回
    return suspendCoroutineUninterceptedOrReturn { completion ->
        val scope = ScopeImpl(completion.context, completion)
        startUndispatched(scope, scope, block)
    }
}
