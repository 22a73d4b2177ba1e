package unnamed

/** Called when a job completes, whatever the cause: disposes [handle]. */
internal class DisposeOnCompletion(private val handle: DisposableHandle) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = handle.dispose()
}
