/*
 * Coroutine context element that reads and stores a state of type S for a given context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface StateHolder<S> : CoroutineContext.Element {

    fun getState(context: CoroutineContext): S

    fun setState(context: CoroutineContext, oldState: S)
}
