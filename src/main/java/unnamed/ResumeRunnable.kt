/*
 * When run, resumes the continuation with Unit on the running thread, without dispatching again if
 * the continuation's dispatcher is the given one.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

@OptIn(ExperimentalCoroutinesApi::class)
internal class ResumeRunnable(val dispatcher: CoroutineDispatcher, val continuation: CancellableContinuation<Unit>) : Runnable {

    override fun run() {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
