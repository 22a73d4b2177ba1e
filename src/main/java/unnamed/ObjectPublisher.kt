/*
 * Declares an internal Publisher of Any that adds no members.
 */
package unnamed

internal class ObjectPublisher : Publisher<Any>
