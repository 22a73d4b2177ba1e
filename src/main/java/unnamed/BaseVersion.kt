package unnamed

/** A version made of numbers: major, minor and the rest. */
open class BaseVersion(private vararg val numbers: Int) {
    val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1

    open val isCompatible: Boolean
        get() = isCompatibleTo(this)

    /** Same major and a minor no newer than ours; before 1.0 the minors must be equal. */
    fun isCompatibleTo(ours: BaseVersion): Boolean =
        if (major == 0) ours.major == 0 && minor == ours.minor else major == ours.major && minor <= ours.minor

    override fun toString(): String = numbers.joinToString(".")
}
