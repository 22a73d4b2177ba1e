package unnamed

/** A marker type with a type argument; it declares nothing. */
interface TypedMarker<T>
