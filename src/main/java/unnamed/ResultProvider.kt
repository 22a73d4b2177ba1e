package unnamed

/** A function with no parameters returning R. */
interface ResultProvider<out R> {
    operator fun invoke(): R
}
