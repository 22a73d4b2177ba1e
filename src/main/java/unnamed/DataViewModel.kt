/*
 * A ChildElement and StateMarker holding one mutable ContentItem, initially null.
 */
package unnamed

class DataViewModel : ChildElement(), StateMarker<Any> {
    var model: ContentItem? = null
}
