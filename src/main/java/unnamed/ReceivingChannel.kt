package unnamed

/**
 * Combines Closeable2 with m88; channel() returns an m88 of the same element type.
 */
internal interface ReceivingChannel<E> : Closeable2, m88<E> {

    fun channel(): m88<E>
}
