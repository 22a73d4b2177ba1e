package unnamed

/** Base of the empty holders; it declares nothing. */
open class BaseEmpty
