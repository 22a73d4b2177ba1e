/*
 * Nodes with an optional parent; every instance, subclasses included, reports the one shared
 * BaseNode type key.
 */
package unnamed

open class BaseNode(val parent: BaseNode? = null) : ScopeMarker {
    companion object {
        @JvmField
        val typeInfo = TypeKey(BaseNode::class)
    }

    final override val type
        get() = typeInfo

}
