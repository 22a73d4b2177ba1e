/*
 * A GenericArrayType over a given element type. Equality and hash depend only on the component
 * type, so it equals any GenericArrayType implementation with an equal component type.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

internal class GenericArrayTypeImpl(@JvmField val elementType: Type) : GenericArrayType, Type {
    override fun getGenericComponentType(): Type {
        return elementType
    }

    override fun equals(other: Any?): Boolean {
        return other is GenericArrayType && genericComponentType == other.genericComponentType
    }

    override fun getTypeName(): String {
        // Appends "[]" to the element's type name.
        return "${elementType.typeName}[]"
    }

    override fun hashCode(): Int = genericComponentType.hashCode()

    override fun toString(): String = typeName
}
