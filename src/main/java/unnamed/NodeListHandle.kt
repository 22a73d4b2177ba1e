/*
 * Wraps a NodeList as an always-inactive ExerciseState with a development-mode debug string.
 */
package unnamed

internal class NodeListHandle(
    override val list: NodeList,
) : ExerciseState {
    override val isActive: Boolean get() = false
    override fun toString(): String = if (DEVELOPMENT_MODE) list.toDebugString("New") else super.toString()
}
