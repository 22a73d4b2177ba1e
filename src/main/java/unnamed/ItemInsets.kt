package unnamed

/** The outer insets of a row of items, in px: before the first, above, after the last, below. */
data class ItemInsets(val start: Int, val top: Int, val end: Int, val bottom: Int)
