package unnamed

import java.util.AbstractCollection

/**
 * Базовый класс для коллекций, размер которых вычисляется методом [computeSize].
 */
abstract class SizedCollection<E> : AbstractCollection<E>() {
    /**
     * Returns the size of this collection.
     */
    abstract fun computeSize(): Int

    /**
     * Recomputed on every access and never cached.
     */
    final override val size: Int get() = computeSize()
}
