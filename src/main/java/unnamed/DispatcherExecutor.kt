/*
 * Adapts a coroutine dispatcher to Executor by dispatching each runnable with an empty coroutine
 * context.
 */
package unnamed

import java.util.concurrent.Executor

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineDispatcher

internal class DispatcherExecutor : Executor {
    /**
     * Must be assigned before execute or toString is called.
     */
    lateinit var dispatcher: CoroutineDispatcher

    override fun execute(runnable: Runnable) {
        dispatcher.dispatch(EmptyCoroutineContext, runnable)
    }

    override fun toString(): String = dispatcher.toString()
}
