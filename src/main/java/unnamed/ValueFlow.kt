package unnamed

/** A flow of values of type T; the type alone, with no members of its own. */
interface ValueFlow<T>
