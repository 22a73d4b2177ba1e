/*
 * Checks version compatibility. Version 1.0 is always rejected; in strict mode the check is
 * isCompatibleTo(CURRENT), otherwise the major must match and the minor may be at most one higher,
 * so 1.8 passes against 1.7.1.
 */
package unnamed

class MetadataVersion(versionArray: IntArray, private val strict: Boolean) : BaseVersion(*versionArray) {

    constructor(vararg numbers: Int) : this(numbers, false)

    override val isCompatible: Boolean
        get() = if (major == 1 && minor == 0) {
            false
        } else if (strict) isCompatibleTo(CURRENT) else major == CURRENT.major && minor <= CURRENT.minor + 1

    companion object {
        @JvmField
        val CURRENT: MetadataVersion = MetadataVersion(1, 7, 1)
        @JvmField
        val EMPTY: MetadataVersion = MetadataVersion()
    }
}
