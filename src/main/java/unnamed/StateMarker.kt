package unnamed

/** Marks a node that carries a state of type [T]; declares no members. */
interface StateMarker<T>
