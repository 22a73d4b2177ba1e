/*
 * Declares an internal Subscriber over Any? that has no body of its own.
 */
package unnamed

internal class NoopSubscriber : Subscriber<Any?>
