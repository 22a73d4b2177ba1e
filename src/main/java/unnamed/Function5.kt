package unnamed

/**
 * A function that takes 5 arguments.
 *
 * @param P1 type of the first argument.
 * @param P2 type of the second argument.
 * @param P3 type of the third argument.
 * @param P4 type of the fourth argument.
 * @param P5 type of the fifth argument.
 * @param R type of the return value.
 */
public fun interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    public operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
