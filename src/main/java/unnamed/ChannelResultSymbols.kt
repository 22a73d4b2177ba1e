/*
 * Declares distinct Symbol markers for internal result signalling; CLOSE_HANDLER_INVOKED's label
 * differs from its name.
 */
package unnamed

@JvmField
internal val EMPTY: Symbol = Symbol("EMPTY")

@JvmField
internal val OFFER_SUCCESS: Symbol = Symbol("OFFER_SUCCESS")

@JvmField
internal val OFFER_FAILED: Symbol = Symbol("OFFER_FAILED")

@JvmField
internal val POLL_FAILED: Symbol = Symbol("POLL_FAILED")

@JvmField
internal val ENQUEUE_FAILED: Symbol = Symbol("ENQUEUE_FAILED")

@JvmField
internal val CLOSE_HANDLER_INVOKED: Symbol = Symbol("ON_CLOSE_HANDLER_INVOKED")
