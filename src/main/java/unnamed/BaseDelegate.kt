package unnamed

/** Base of the delegate types; it declares nothing. */
open class BaseDelegate
