package unnamed

/** A point of a path, with the value it carries. */
data class PathPoint(val x: Float, val y: Float, val value: Float)
