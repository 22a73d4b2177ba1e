package unnamed

/** A plain base class with no members of its own. */
open class BaseObject
