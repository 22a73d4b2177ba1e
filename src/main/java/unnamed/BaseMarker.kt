package unnamed

/** A marked node of a tree; its [type] tells what kind of node it is. */
interface BaseMarker {
    val type: TypeKey
}
