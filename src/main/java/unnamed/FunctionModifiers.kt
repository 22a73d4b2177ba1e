/*
 * A KCallable and Function that also exposes infix, inline, suspend, external and operator flags.
 */
package unnamed

import kotlin.reflect.KCallable

interface FunctionModifiers<out R> : KCallable<R>, Function<R> {
    val isInfix: Boolean
    val isInline: Boolean
    override val isSuspend: Boolean
    val isExternal: Boolean
    val isOperator: Boolean
}
