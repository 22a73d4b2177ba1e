/*
 * Wraps a suspending block in a coroutine that is its own scope and completion.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope

internal class BlockCoroutine(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : BaseCoroutine(parentContext, false) {
    /**
     * Built without interception and not run until onStart.
     */
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        continuation.startCancellable(this)
    }
}
