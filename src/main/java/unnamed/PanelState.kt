package unnamed

class PanelState : TypedObject(), StateMarker {
    /**
     * Both items are nullable and may be set or cleared independently.
     */
    var primaryItem:ContentItem? = null
    var secondaryItem:ContentItem? = null
}
