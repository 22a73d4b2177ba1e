/*
 * Maps Java type names, primitive or boxed, to the JSON value kinds they stand for; for example,
 * both "long" and "java.lang.Long" give LONG.
 */
package com.vallenix.json

/**
 * The plain JSON value types that an enum's key may have.
 */
enum class BasicType(private val javaNames: Set<String>) {
    INT(setOf("int", "java.lang.Integer")),
    STRING(setOf("java.lang.String")),
    LONG(setOf("long", "java.lang.Long")),
    DOUBLE(setOf("double", "java.lang.Double")),
    BOOLEAN(setOf("boolean", "java.lang.Boolean"));

    companion object {
        @JvmStatic
        fun isBasicType(typeName: String): Boolean = values().any { typeName in it.javaNames }

        @JvmStatic
        fun toBasicType(typeName: String): BasicType = values().first { typeName in it.javaNames }
    }
}
