package unnamed

/** A type that marks its implementers and declares nothing. */
interface BaseMarker
