/*
 * A ParentLinkedNode that is Typed. Every instance, subclasses included, reports the shared
 * TypeKey built from TypedParentNode::class.
 */
package unnamed

open class TypedParentNode(parent:TypedParentNode? = null) : ParentLinkedNode(parent), Typed {
    companion object {
        @Internal
        val typeInfo = TypeKey(TypedParentNode::class)
    }

    final override val type: TypeKey get() = typeInfo
}
