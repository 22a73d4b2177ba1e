package unnamed

/** The job that the Job factory makes: kotlinx.coroutines' own, a child of [parent] if given. */
internal class JobImpl(parent: Job?) : CompletableJob by kotlinx.coroutines.Job(parent)
