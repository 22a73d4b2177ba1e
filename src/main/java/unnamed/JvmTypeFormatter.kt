package unnamed

/**
 * Writes a JvmType as a JVM descriptor: "I" for int, "V" for a primitive without a type (void),
 * "Ljava/lang/String;" for an object type and "[I" for an int array.
 */
internal class JvmTypeFormatter {
    fun format(type: JvmType): String = when (type) {
        is JvmType.Primitive -> type.primitiveType?.desc ?: "V"
        is JvmType.ObjectType -> "L" + type.internalName + ";"
        is JvmType.ArrayType -> "[" + format(type.elementType)
    }

    companion object {
        val INSTANCE = JvmTypeFormatter()
    }
}
