/*
 * Classifies reflective types for Moshi handling: whether the raw class asks for a generated
 * adapter, whether the type is a collection, map or array, and whether it is a primitive, String
 * or Object. Public checks delegate to private Type extensions that work on the raw class from
 * Moshi's Types.
 */
package unnamed

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Types
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import kotlin.Metadata

object MoshiTypes {
    val metadataClass: Class<Metadata> = Metadata::class.java

    /** 若[type]的原始类型带有该注解且 generateAdapter 为 true，返回 true，否则返回 false。 */
    fun isGeneratedAdapterType(type: Type): Boolean {
        return type.hasGeneratedAdapterAnnotation()
    }

    /** 若[type]是 List、Collection、Set、Map 或数组类型，返回 true，否则返回 false。 */
    fun isCollectionLike(type: Type): Boolean {
        return type.isCollectionOrArray()
    }

    fun isPrimitiveOrBuiltin(type: Type): Boolean {
        return type.isPlatformType()
    }

    private fun Type.hasGeneratedAdapterAnnotation(): Boolean {
        // A raw class without @JsonClass yields null here and so false.
        return rawType().getAnnotation(JsonClass::class.java)?.generateAdapter ?: false
    }

    private fun Type.isCollectionOrArray(): Boolean {
        val rawType: Class<*> = rawType()

        // Matching is by exact raw class: List<String> reduces to java.util.List and matches,
        // while ArrayList does not; arrays match either as GenericArrayType or as a Class with a
        // component type, such as String[].
        return rawType == List::class.java || rawType == Collection::class.java || rawType == Set::class.java
                || rawType == Map::class.java || this is GenericArrayType || (this is Class<*>) && this.componentType != null
    }



    private fun Type.rawType(): Class<*> = Types.getRawType(this)

    /**
     * Compared with ==, so only these exact Class objects match; List<String> or any subclass
     * never does.
     */
    internal fun Type.isPlatformType(): Boolean = this == Boolean::class.javaPrimitiveType
            || this == Byte::class.javaPrimitiveType
            || this == Char::class.javaPrimitiveType
            || this == Double::class.javaPrimitiveType
            || this == Float::class.javaPrimitiveType
            || this == Int::class.javaPrimitiveType
            || this == Long::class.javaPrimitiveType
            || this == Short::class.javaPrimitiveType
            || this == java.lang.Boolean::class.javaPrimitiveType
            || this == java.lang.Byte::class.javaPrimitiveType
            || this == java.lang.Character::class.javaPrimitiveType
            || this == java.lang.Double::class.javaPrimitiveType
            || this == java.lang.Float::class.javaPrimitiveType
            || this == java.lang.Integer::class.javaPrimitiveType
            || this == java.lang.Long::class.javaPrimitiveType
            || this == java.lang.Short::class.javaPrimitiveType
            || this == String::class.java                           // String / java.lang.String
            || this == Any::class.java                              // Any / java.lang.Object
}
