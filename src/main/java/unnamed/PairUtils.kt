/*
 * Pairs the receiver with the argument, receiver first; unlike to, it is not infix.
 */
package unnamed

fun <A, B> A.pairOf(that: B): Pair<A, B> = Pair(this, that)
