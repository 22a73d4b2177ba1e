/*
 * Coroutine context key identified by a ThreadLocal, so two keys wrapping the same ThreadLocal are
 * equal and find the same element.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A key for ThreadLocal.
 *
 * @constructor Create thread local key
 */
public class ThreadLocalKey(
    public val threadLocal: ThreadLocal<*>
) : CoroutineContext.Key<ThreadLocalElement<*>> {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadLocalKey) return false
        // Equality and hashCode both depend only on threadLocal, which keeps them consistent for
        // lookups.
        if (this.threadLocal != other.threadLocal) return false
        return true
    }

    public override fun hashCode(): Int = this.threadLocal.hashCode()

    public override fun toString(): String = "ThreadLocalKey(threadLocal=${this.threadLocal})"
}
