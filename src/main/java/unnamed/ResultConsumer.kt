package unnamed

import io.reactivex.functions.Consumer

/**
 * Consumer with its type parameter left open to callers.
 */
abstract class ResultConsumer<R> : Consumer<R>
