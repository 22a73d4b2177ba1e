/*
 * Concrete TypedMarker fixed to Any, declaring no members of its own.
 */
package unnamed

class AnyMarker : TypedMarker<Any>
