package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the dispatcher and continuation so the call can run later as a Runnable.
 */
internal class ResumeRunnable(val dispatcher: CoroutineDispatcher, val continuation: vc0<Unit>) : Runnable {

    override fun run() {
        continuation.y(dispatcher, Unit)
    }
}
