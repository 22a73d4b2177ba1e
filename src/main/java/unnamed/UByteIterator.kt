package unnamed

/** An iterator over UByte values: next() hands on to nextUByte(). */
abstract class UByteIterator : Iterator<UByte> {
    final override fun next(): UByte = nextUByte()

    abstract fun nextUByte(): UByte
}
