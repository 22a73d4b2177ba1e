/*
 * Inclusive Int range with step 1, where start and endInclusive read first and last. Every empty
 * range equals every other one, and EMPTY is 1..0.
 */
package unnamed

internal class IntRangeValue(start: Int, endInclusive: Int) : IntProgressionBase(start, endInclusive, 1) {

    override fun isEmpty(): Boolean = start > endInclusive

    val start: Int
        get() = super.first

    val endInclusive: Int
        get() = super.last

    override fun equals(other: Any?): Boolean = other is IntRangeValue && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)

    /**
     * Example: 2..5 hashes to 31*2+5 = 67.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * start + endInclusive

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        val EMPTY = IntRangeValue(1, 0)
    }
}
