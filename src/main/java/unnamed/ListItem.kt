package unnamed

/** An item of a list that picks one: the selectable item under the name the pay lists use. */
typealias ListItem = SelectableItem
