/*
 * Holds lateinit item and attribute lists; getAttributeByType looks an attribute up and casts the
 * result to ScopeMarker.
 */
package unnamed

class TypedCollection : TypedBase() {
    lateinit var items: List<KmPropertyLike>
    lateinit var attributes: List<Any>

    fun getAttributeByType(type: TypeKey): ScopeMarker {
        return findByType(attributes, type) as ScopeMarker
    }
}
