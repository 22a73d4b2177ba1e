/*
 * Declares an internal Subscriber of Any that adds no members.
 */
package unnamed

internal class ObjectSubscriber : Subscriber<Any>
