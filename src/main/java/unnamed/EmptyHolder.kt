/*
 * Concrete subclass of BaseEmpty with no members, usable as a plain instance.
 */
package unnamed

class EmptyHolder : BaseEmpty()
