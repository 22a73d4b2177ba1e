package unnamed

/**
 * The delegate's index for [index] of [list], a view that reads its delegate from the end:
 * 0 reads the delegate's last element. An index outside the list throws.
 */
internal fun toDelegateIndex(list: DelegatingList<*>, index: Int): Int {
    if (index !in 0 until list.size) {
        throw IndexOutOfBoundsException("Element index $index must be in range [0, ${list.size - 1}].")
    }
    return list.size - 1 - index
}
