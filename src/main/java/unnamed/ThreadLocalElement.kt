package unnamed

/** A coroutine context element that holds a thread-local value of type T. */
interface ThreadLocalElement<T> : kotlin.coroutines.CoroutineContext.Element
