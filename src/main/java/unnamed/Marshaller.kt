package unnamed

/** Marshals values of type T; the type alone, with no members of its own. */
interface Marshaller<T>
