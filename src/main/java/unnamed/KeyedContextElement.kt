/*
 * Coroutine context element that takes its key as a constructor argument.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class KeyedContextElement(
        override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element
