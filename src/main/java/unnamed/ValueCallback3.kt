package unnamed

/** A callback giving R, whatever its parameters. */
interface ValueCallback3<out R>
