package unnamed

/**
 * ValueConsumer with its type parameter left open to callers.
 */
class ResultConsumer<R> : ValueConsumer<R>
