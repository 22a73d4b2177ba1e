package unnamed

/** A function returning R, whatever its parameters. */
interface ResultFunction<out R>
