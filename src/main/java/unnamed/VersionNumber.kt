/*
 * A version made from integer parts, non-strict unless stated. It has shared 1.7.1 and empty
 * instances.
 */
package unnamed

class VersionNumber(versionArray: IntArray, val isStrictSemantics: Boolean) : BaseVersion(*versionArray) {
    constructor(vararg numbers: Int) : this(numbers, false)

    companion object {
        @JvmField
        val VERSION_1_7_1 = VersionNumber(1, 7, 1)

        @JvmField
        val EMPTY = VersionNumber()
    }
}
