/*
 * Declares polling, plain pushing and tentative pushing with a pending op for a typed queue
 * endpoint.
 */
package unnamed

internal interface QueueEndpoint<E> {

    fun pollElement(): Any

    fun pushElement(value: E)

    fun tryPushElement(value: E, otherOp: ResultValue.PendingOp?): NamedSentinel?


}
