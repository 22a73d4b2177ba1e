package unnamed

/** Makes values of T; the type alone, with no members of its own. */
interface Factory<T>
