package unnamed

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * A [WeakReference] that remembers the hash code of its referent.
 */
class HashedWeakReference<T>
/**
 * Creates a new weak reference and calculates the referent's hash code once.
 */
(ref: T, queue: ReferenceQueue<T>?) : WeakReference<T>(ref, queue) {
    @JvmField
    val refHash: Int

    /**
     * Keeps the hash available after the referent is cleared; a null referent gives 0.
     */
    init {
        // calculate hashcode only once
        refHash = ref?.hashCode() ?: 0
    }
}
