/*
 * Turns an executor into a coroutine dispatcher, unwrapping a DispatcherExecutor to its own
 * dispatcher instead of wrapping it again.
 */
package unnamed

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher as toDispatcher

public fun Executor.asCoroutineDispatcher(): CoroutineDispatcher =
    when (this) {
        is DispatcherExecutor -> dispatcher
        else -> toDispatcher()
    }
