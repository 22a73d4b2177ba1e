package unnamed

/** Publishes values of type T; the type alone, with no members of its own. */
interface Publisher<T>
