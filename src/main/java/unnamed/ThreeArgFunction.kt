/*
 * Declares a function type with three contravariant parameters and a covariant result R.
 */
package unnamed

interface ThreeArgFunction<in P1, in P2, in P3, out R> : Function<R> {
    fun invoke(p1: P1, p2:P2, p3:P3): R
}
