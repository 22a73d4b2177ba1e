package unnamed

/** A continuation that can be cancelled: kotlinx.coroutines' CancellableContinuation. */
typealias CancellableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
