package unnamed

/** A handle on a new child job of parent (a root job when parent is null); dispose() cancels that job. */
class JobDisposableHandle(parent: Job?) : DisposableHandle {
    private val job = kotlinx.coroutines.Job(parent)

    override fun dispose() {
        job.cancel()
    }
}
