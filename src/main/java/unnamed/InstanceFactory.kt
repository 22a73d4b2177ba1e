package unnamed

/** Makes instances of T; the type alone, with no members of its own. */
interface InstanceFactory<T>
