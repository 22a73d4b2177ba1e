package unnamed

/** A handle whose dispose undoes a registration: kotlinx.coroutines' DisposableHandle. */
typealias DisposableHandle1 = kotlinx.coroutines.DisposableHandle
