/*
 * Each overload, despite its name, returns the matching primitive iterator over the given array,
 * not a list; there is one overload per primitive array type.
 */
package unnamed

public fun asList(array: BooleanArray): BooleanIterator = BooleanArrayIterator(array)

public fun asList(array: CharArray): CharIterator = CharArrayIterator(array)

public fun asList(array: ByteArray): ByteIterator = ByteArrayIterator(array)

public fun asList(array: ShortArray): ShortIterator = ShortArrayIterator(array)

public fun asList(array: IntArray): IntIterator = IntArrayIterator(array)

public fun asList(array: LongArray): LongIterator = LongArrayIterator(array)

public fun asList(array: FloatArray): FloatIterator = FloatArrayIterator(array)

public fun asList(array: DoubleArray): DoubleIterator = DoubleArrayIterator(array)
