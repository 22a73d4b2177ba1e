/*
 * Declares a fold display feature with two shared FoldState instances, FLAT and HALF_OPENED, each
 * printed as its description.
 */
package unnamed

interface FoldStateContract : DisplayFeature {
    class FoldState(val description: String) {
        companion object {
            @JvmField
            val FLAT = FoldState("FLAT")

            @JvmField
            val HALF_OPENED = FoldState("HALF_OPENED")
        }

        override fun toString(): String = description
    }
}
