/*
 * Records up to n state holders with their values, then applies each value to its holder, newest
 * first.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ResumeStack(
    @JvmField val context: CoroutineContext,
    n: Int,
) {
    private val frames: Array<StateHolder<Any?>?> = arrayOfNulls<StateHolder<Any?>>(n)
    private val values: Array<Any?> = arrayOfNulls<Any?>(n)
    private var size: Int = 0

    fun push(
        p: StateHolder<*>,
        x: Any?,
    ) {
        values[size] = x
        frames[size] = p as StateHolder<Any?>
        size += 1
    }

    fun resumeAll(context: CoroutineContext) {
        // Walks all n slots rather than size, so every slot must be pushed before this runs.
        for (i in frames.size - 1 downTo 0) {
            frames[i]!!.setState(context, values[i])
        }
    }
}
