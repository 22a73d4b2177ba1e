/*
 * Internal bodiless class implementing TypedMarker with Any as its type argument.
 */
package unnamed

internal class NoopObjectContinuation : TypedMarker<Any>
