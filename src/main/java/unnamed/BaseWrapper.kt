package unnamed

/** Base of the wrapper types; it declares nothing. */
open class BaseWrapper
