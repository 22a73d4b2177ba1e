package unnamed

/** Subscribes to values of type T; the type alone, with no members of its own. */
interface Subscriber<T>
