package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlowImpl

class StateFlowSlot : AbstractSlot<StateFlowImpl<*>>() {
    /**
     * Stores one of:
     * - `null` when there is no thread assigned to this slot and not trying to assign it.
     * - [NONE] when there is no thread assigned to this slot, but trying to assign it.
     * - [PENDING] when this slot was notified for the next value.
     * - [SlotContinuation] when already waiting for the next value.
     */
    @JvmField
    @Volatile
    var _state: Any? = null

    /**
     * Allocation succeeds only from the free (null) state and moves the slot to NONE.
     */
    override fun tryAllocate(flow: StateFlowImpl<*>): Boolean {
        return if (_state != null) false else {
            _state = NONE
            true
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun clearFlow(flow: StateFlowImpl<*>): Array<Continuation<Unit>?> {
        // Back to null so tryAllocate can take the slot again. No continuation is left to resume.
        _state = null
        return EMPTY_RESUMES // StateFlow slots have no waiters after they are freed
    }

    /**
     * Awaits for the next value, the following code must always check that it has not changed upon
     * return, otherwise the resulting code is incorrect.
     */
    suspend fun await() = suspendCancellableCoroutine<Unit> { cont ->
        assert { _state !is SlotContinuation } // can be NONE or PENDING
        // Parks by swapping NONE for the continuation. If wakeUp already set PENDING, the CAS
        // fails and the coroutine resumes at once, so no notification is lost.
        if (!stateUpdater.compareAndSet(this, NONE, cont)) {
            // CAS failed -- the only possible reason is that it is already in PENDING state
            assert { _state == PENDING }
            cont.resume(Unit) // resume immediately
        }
    }

    /**
     * Wakes the next awaiting coroutine, if any.
     */
    fun wakeUp() {
        while (true) { // lock-free loop
            val state = _state
            when {
                state == null -> return // this slot is free -> bail out
                state === PENDING -> return // already pending -> bail out
                // Records a notification for a collector that has not suspended yet; its next
                // await sees PENDING and returns immediately.
                state === NONE -> if (stateUpdater.compareAndSet(this, state, PENDING)) return // slot was not updated yet -- mark as pending
                else -> {
                    // The state is reset to NONE before the resume, and only the thread whose CAS
                    // wins resumes, so a continuation is resumed at most once.
                    if (stateUpdater.compareAndSet(this, state, NONE)) {
                        (state as SlotContinuation).resume(Unit) // resume the waiting coroutine
                        return
                    }
                }
            }
            // CAS should have failed here, retry by looping
        }
    }

    /**
     * Resets this slot to [NONE].
     * Result `true` if it was in the [PENDING] state, `false` otherwise.
     */
    fun tryAcquire(): Boolean {
        // Clears a pending flag atomically, so a wakeUp after this sets PENDING anew. The !!
        // requires an allocated slot (not null).
        val old = stateUpdater.getAndSet(this, NONE)!!
        assert { old !is SlotContinuation } // can be NONE or PENDING
        return old === PENDING
    }

    companion object {
        /**
         * Bound to the field by its name "_state". Renaming that field breaks the updater at
         * runtime, and the field must stay volatile.
         */
        private val stateUpdater: AtomicReferenceFieldUpdater<StateFlowSlot, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot::class.java, Any::class.java, "_state")
    }
}
