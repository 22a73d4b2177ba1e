/*
 * Implements a linked-list segment that packs two counters into one volatile int. Live pointers
 * sit in the bits from 16 upward, and cleaned slots sit in the low 16 bits. Both are changed
 * atomically through a shared AtomicIntegerFieldUpdater. A segment counts as removed once the
 * packed value equals size, meaning no pointers and every slot cleaned, and it is not the tail.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

abstract class ListSegment<S : ListSegment<S>>(val id: Long,
    prev: S?, pointers: Int) : SegmentBase<S>(prev) {

    // pointer count lives above bit 16, the lower bits count cleaned slots
    @Volatile
    private var cleanedAndPointers =
        pointers shl 16

    abstract val size: Int

    override val isRemoved: Boolean
        get() = cleanedAndPointers == size && !isTail

    fun releasePointer(): Boolean {
        // Subtracting 65536 (1 shl 16) drops one pointer. For example, with size 4 and value
        // 65540, the result is 4, so the call returns true when this was the last pointer on a
        // fully cleaned segment.
        val result = pointersUpdater.addAndGet(this, -65536) == size && !isTail
        return result
    }

    fun acquirePointer() {
        // Adds 1 to the low bits, the cleaned count. When that makes the packed value reach size
        // on a non-tail segment, the segment removes itself.
        val result = pointersUpdater.incrementAndGet(this) == size && !isTail
        if (result)
            remove()
    }

    fun tryAcquire(): Boolean {
        while (true) {
            val cleanedAndPointers = this.cleanedAndPointers
            // The loop rereads the value and retries whenever another thread changed it between
            // the read and the compareAndSet. It refuses to add a pointer to a segment already
            // counted as removed.
            if (cleanedAndPointers == size && !isTail) return false
            if (pointersUpdater.compareAndSet(this, cleanedAndPointers, cleanedAndPointers + 65536)) return true
        }
    }

    companion object {
        val pointersUpdater: AtomicIntegerFieldUpdater<ListSegment<*>> =
            AtomicIntegerFieldUpdater.newUpdater(ListSegment::class.java, "cleanedAndPointers")
    }
}
