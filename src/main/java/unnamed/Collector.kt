package unnamed

/** Collects values of type T; the type alone, with no members of its own. */
interface Collector<T>
