package unnamed

/** A job that is completed by hand: kotlinx.coroutines' CompletableJob. */
typealias CompletableJob = kotlinx.coroutines.CompletableJob
