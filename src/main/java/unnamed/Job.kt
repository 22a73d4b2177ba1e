package unnamed

/** The job of a coroutine: kotlinx.coroutines' Job under the name this package uses. */
typealias Job = kotlinx.coroutines.Job
