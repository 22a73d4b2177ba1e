/*
 * Supplies a CoroutineScope whose context is always EmptyCoroutineContext, shared through one
 * static instance that Java can reach.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

class EmptyContextProvider : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext

    companion object {
        @JvmField
        val instance = EmptyContextProvider()
    }
}
