package unnamed

/** The scope that coroutine builders run their blocks in: kotlinx.coroutines' CoroutineScope. */
typealias Closeable2 = kotlinx.coroutines.CoroutineScope
