/*
 * Wraps a reflection Type in a reference whose subclass matches the type's kind; equality and
 * hashing use rawType alone.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class TypeReference : TypeProvider {
    override fun getAdapter(source: AnnotationSource) = super.getAdapter(source)

    abstract val rawType: Type

    override fun equals(other: Any?): Boolean {
        return other is TypeReference && rawType == other.rawType
    }

    override fun hashCode(): Int = rawType.hashCode()

    override fun toString() = javaClass.name + ": " + rawType

    companion object {
        /**
         * @param type a Java reflection type
         * @return the type reference matching the kind of [type]
         */
        fun of(type: Type): TypeReference {
            // Order matters: primitives are checked first, array classes and generic arrays map to
            // the same subclass, and any other Type, such as a parameterized one, becomes
            // ClassTypeRef. For example, int gives PrimitiveTypeRef and String[] gives
            // GenericArrayTypeRef.
            return when {
                type is Class<*> && type.isPrimitive -> PrimitiveTypeRef(type)
                type is GenericArrayType || (type is Class<*> && type.isArray) -> GenericArrayTypeRef(type)
                type is WildcardType -> WildcardTypeRef(type)
                else -> ClassTypeRef(type)
            }
        }
    }
}
