/*
 * Reflection helpers that produce a fallback value for a constructor parameter and resolve a
 * property's type within a Gson type token.
 */
package unnamed

import com.google.gson.internal.`$Gson$Types`
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaType

fun KParameter.defaultValueOf(): Any? {
    if (type.isMarkedNullable) {
        return null
    }
    // Non-nullable primitives get zero or false and String gets the empty string; any other class,
    // or a classifier that is not a class, yields null.
    return when (type.classifier as? KClass<*>) {
        Boolean::class -> false
        Byte::class -> 0.toByte()
        Char::class -> 0.toChar()
        Double::class -> 0.0
        Float::class -> 0.0f.toFloat()
        Int::class -> 0
        Long::class -> 0L
        Short::class -> 0.toShort()
        String::class -> ""
        else -> null
    }
}

/**
 * Type variables in the property's return type are filled from this token, so T in a token for
 * Box<String> becomes String.
 */
fun TypeToken<*>.resolveReturnType(property: KProperty<*>): TypeToken<*> {
    return TypeToken.get(`$Gson$Types`.resolve(type, rawType, property.returnType.javaType))
}
