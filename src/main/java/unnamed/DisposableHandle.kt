package unnamed

/** A handle that releases what it holds: kotlinx.coroutines' DisposableHandle under the name this package uses. */
typealias DisposableHandle = kotlinx.coroutines.DisposableHandle
