/*
 * State-marked element that holds a mutable item list, empty at creation.
 */
package unnamed

class ElementList : ElementBase(), StateMarker {
    val items: MutableList<ElementItem> = mutableListOf()
}
