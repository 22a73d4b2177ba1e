/*
 * Provides KotlinPoet ClassName constants for Kotlin's built-in, collection, array and unsigned
 * types. It also provides helpers that turn a KClass, a reflection Type or an
 * annotation-processing TypeMirror into KotlinPoet names. Each constant is built from a package
 * and a simple name, except the two entry types, which are derived from their map types. @JvmField
 * exposes every constant to Java as a plain static field. Each conversion helper starts from a
 * fresh map on every call.
 */
package unnamed

import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.TypeName
import java.lang.reflect.Type
import java.util.LinkedHashMap
import javax.lang.model.type.TypeMirror
import kotlin.reflect.KClass

@JvmField
val ANY: ClassName = ClassName("kotlin", "Any")

@JvmField
val ARRAY: ClassName = ClassName("kotlin", "Array")

@JvmField
val UNIT: ClassName = ClassName("kotlin", "Unit")

@JvmField
val BOOLEAN: ClassName = ClassName("kotlin", "Boolean")

@JvmField
val BYTE: ClassName = ClassName("kotlin", "Byte")

@JvmField
val SHORT: ClassName = ClassName("kotlin", "Short")

@JvmField
val INT: ClassName = ClassName("kotlin", "Int")

@JvmField
val LONG: ClassName = ClassName("kotlin", "Long")

@JvmField
val CHAR: ClassName = ClassName("kotlin", "Char")

@JvmField
val FLOAT: ClassName = ClassName("kotlin", "Float")

@JvmField
val DOUBLE: ClassName = ClassName("kotlin", "Double")

@JvmField
val STRING: ClassName = ClassName("kotlin", "String")

@JvmField
val CHAR_SEQUENCE: ClassName = ClassName("kotlin", "CharSequence")

@JvmField
val COMPARABLE: ClassName = ClassName("kotlin", "Comparable")

@JvmField
val THROWABLE: ClassName = ClassName("kotlin", "Throwable")

@JvmField
val ANNOTATION: ClassName = ClassName("kotlin", "Annotation")

@JvmField
val NOTHING: ClassName = ClassName("kotlin", "Nothing")

@JvmField
val NUMBER: ClassName = ClassName("kotlin", "Number")

/**
 * Collection types live in kotlin.collections, with read-only and Mutable variants as separate
 * names.
 */
@JvmField
val ITERABLE: ClassName = ClassName("kotlin.collections", "Iterable")

@JvmField
val COLLECTION: ClassName = ClassName("kotlin.collections", "Collection")

@JvmField
val LIST: ClassName = ClassName("kotlin.collections", "List")

@JvmField
val SET: ClassName = ClassName("kotlin.collections", "Set")

@JvmField
val MAP: ClassName = ClassName("kotlin.collections", "Map")

@JvmField
val MAP_ENTRY: ClassName = MAP.x("Entry")

@JvmField
val MUTABLE_ITERABLE: ClassName = ClassName("kotlin.collections", "MutableIterable")

@JvmField
val MUTABLE_COLLECTION: ClassName = ClassName("kotlin.collections", "MutableCollection")

@JvmField
val MUTABLE_LIST: ClassName = ClassName("kotlin.collections", "MutableList")

@JvmField
val MUTABLE_SET: ClassName = ClassName("kotlin.collections", "MutableSet")

@JvmField
val MUTABLE_MAP: ClassName = ClassName("kotlin.collections", "MutableMap")

@JvmField
val MUTABLE_MAP_ENTRY: ClassName = MUTABLE_MAP.x("Entry")

@JvmField
val BOOLEAN_ARRAY: ClassName = ClassName("kotlin", "BooleanArray")

@JvmField
val BYTE_ARRAY: ClassName = ClassName("kotlin", "ByteArray")

@JvmField
val CHAR_ARRAY: ClassName = ClassName("kotlin", "CharArray")

@JvmField
val SHORT_ARRAY: ClassName = ClassName("kotlin", "ShortArray")

@JvmField
val INT_ARRAY: ClassName = ClassName("kotlin", "IntArray")

@JvmField
val LONG_ARRAY: ClassName = ClassName("kotlin", "LongArray")

@JvmField
val FLOAT_ARRAY: ClassName = ClassName("kotlin", "FloatArray")

@JvmField
val DOUBLE_ARRAY: ClassName = ClassName("kotlin", "DoubleArray")

@JvmField
val ENUM: ClassName = ClassName("kotlin", "Enum")

/**
 * Unsigned types and their arrays sit in package kotlin, like the signed ones.
 */
@JvmField
val U_BYTE: ClassName = ClassName("kotlin", "UByte")

@JvmField
val U_SHORT: ClassName = ClassName("kotlin", "UShort")

@JvmField
val U_INT: ClassName = ClassName("kotlin", "UInt")

@JvmField
val U_LONG: ClassName = ClassName("kotlin", "ULong")

@JvmField
val U_BYTE_ARRAY: ClassName = ClassName("kotlin", "UByteArray")

@JvmField
val U_SHORT_ARRAY: ClassName = ClassName("kotlin", "UShortArray")

@JvmField
val U_INT_ARRAY: ClassName = ClassName("kotlin", "UIntArray")

@JvmField
val U_LONG_ARRAY: ClassName = ClassName("kotlin", "ULongArray")

/**
 * A nullable copy of ANY is passed in, so ANY itself stays non-null.
 */
@JvmField
val ANY_NULLABLE: com.squareup.kotlinpoet.f = com.squareup.kotlinpoet.f.c(ANY.copy(nullable = true))

@JvmField
val EMPTY_CONTEXT: com.squareup.kotlinpoet.b = com.squareup.kotlinpoet.b

public fun KClass<*>.toClassName(): ClassName = ClassNameFactory.fromKClass(this)

/**
 * A new empty LinkedHashMap keyed by Type is created on every call, so calls never share a map.
 */
public fun Type.javaTypeToTypeName(): TypeName = TypeName.a(this, LinkedHashMap<Type, TypeName>())

/**
 * Likewise a new empty LinkedHashMap, keyed by TypeMirror, is created on every call.
 */
public fun TypeMirror.typeMirrorToTypeName(): TypeName = TypeName.b(this, LinkedHashMap<TypeMirror, TypeName>())
