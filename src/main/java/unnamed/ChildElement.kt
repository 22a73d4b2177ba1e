/*
 * Element with an optional parent, where every instance and subclass reports the same shared type
 * key because the getter is final.
 */
package unnamed

open class ChildElement(
    open val parent: ChildElement? = null
) : TypeProvider {
    companion object {
        @JvmField
        internal val typeKey = TypeKey(ChildElement::class)
    }

    final override val type: TypeKey
        get() = typeKey
}
