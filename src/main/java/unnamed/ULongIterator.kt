package unnamed

/** An iterator over ULong values: next() hands on to nextElement(). */
abstract class ULongIterator : Iterator<ULong> {
    final override fun next(): ULong = nextElement()

    abstract fun nextElement(): ULong
}
