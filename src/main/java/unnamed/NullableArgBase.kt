package unnamed

/** Base class that keeps the argument it is built with. */
open class NullableArgBase(val arg: Any?)
