/*
 * Models a JVM type as a primitive, an object type named by a string, or an array whose element is
 * another JvmType, so arrays of several dimensions nest. The companion holds one shared Primitive
 * per primitive kind, and toString hands formatting to JvmTypeFormatter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

internal sealed class JvmType {
    /**
     * Primitive does not override equals, so two instances match only by identity; use the
     * companion instances when comparing with ==.
     */
    class Primitive(val primitiveType: kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType?) : JvmType() {

    }

    class ObjectType(val internalName: String) : JvmType()

    class ArrayType(
        val elementType: JvmType
    ) : JvmType()

    companion object {
        val booleanType = Primitive(kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType.BOOLEAN)

        val charType = Primitive(kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType.CHAR)

        val byteType = Primitive(kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType.BYTE)

        val shortType = Primitive(kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType.SHORT)

        val intType = Primitive(kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType.INT)

        val floatType = Primitive(kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType.FLOAT)

        val longType = Primitive(kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType.LONG)

        val doubleType = Primitive(kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType.DOUBLE)
    }

    /**
     * The text comes entirely from JvmTypeFormatter, so changing that formatter changes how every
     * JvmType prints.
     */
    override fun toString(): String {
        return JvmTypeFormatter.INSTANCE.format(this)
    }

}
