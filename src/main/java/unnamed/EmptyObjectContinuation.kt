/*
 * Bodiless class implementing TypedMarker with Any as its type argument.
 */
package unnamed

class EmptyObjectContinuation : TypedMarker<Any>
