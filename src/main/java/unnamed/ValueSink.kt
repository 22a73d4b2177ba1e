package unnamed

/** Takes in values of type T; the type alone, with no members of its own. */
interface ValueSink<T>
