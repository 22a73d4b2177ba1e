/*
 * Mutable holder for two optional content items, both starting null.
 */
package unnamed

class PanelState : TypedObject(), StateMarker<Any> {
    var primaryItem:ContentItem? = null
    var secondaryItem:ContentItem? = null
}
