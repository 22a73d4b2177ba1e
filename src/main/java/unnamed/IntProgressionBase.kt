package unnamed

/**
 * The integers from [first] towards [last] in steps of [step]; [last] is the last one that the
 * steps reach.
 */
open class IntProgressionBase(start: Int, endInclusive: Int, val step: Int) {
    val first: Int = start

    val last: Int = when {
        step > 0 && start < endInclusive -> endInclusive - Math.floorMod(endInclusive - start, step)
        step < 0 && start > endInclusive -> endInclusive + Math.floorMod(start - endInclusive, -step)
        else -> endInclusive
    }

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
