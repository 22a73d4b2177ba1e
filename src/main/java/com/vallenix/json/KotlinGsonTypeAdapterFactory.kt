/*
 * Lets Gson hand selected types to Moshi. create runs three checks in order: the guard lambda,
 * supportsType on the raw class, then the filter lambda. It returns null at the first failure, so
 * Gson falls through to its other factories. For a type that passes, it builds a Moshi JsonAdapter
 * and wraps it in MoshiTypeAdapter, together with the Gson instance and a supplier of Gson's own
 * delegate adapter.
 */
package com.vallenix.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import unnamed.GsonJsonElementAdapterFactory
import com.squareup.moshi.JsonClass
import unnamed.KotlinUtils
import unnamed.MoshiTypeAdapter
import unnamed.MoshiTypes

class KotlinGsonTypeAdapterFactory(
    private val moshi: Moshi = Moshi.Builder().add(GsonJsonElementAdapterFactory()).build(),
    private val guard: (Type) -> Boolean = { true },
    private val filter: (Type) -> Boolean = { type: Type ->
        MoshiTypes.isGeneratedAdapterType(type) || MoshiTypes.isPrimitiveOrBuiltin(type) || MoshiTypes.isCollectionLike(type)
    }
) : TypeAdapterFactory
{
    // Moshi handles classes with a generated adapter, or Kotlin classes that are not interfaces, enums or objects.
    fun <T> supportsType(type: TypeToken<T>): Boolean {
        val rawType = type.rawType
        val jsonClass = rawType.getAnnotation(JsonClass::class.java)

        // This check runs first, so a class with a generated adapter is accepted even if it is an
        // interface, enum or object.
        if (jsonClass != null && jsonClass.generateAdapter) {
            return true
        }
        if (rawType.isInterface) {
            return false
        }
        if (rawType.isEnum) {
            return false
        }
        if (!rawType.isAnnotationPresent(MoshiTypes.metadataClass)) {
            return false
        }
        return !KotlinUtils.isKotlinObject(rawType)
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!guard(type.type)) {
            return null
        }
        if (!supportsType(type)) {
            return null
        }

        return if (!filter(type.type)) {
            null
        } else {
            // A parameterized type is rebuilt with the raw class's enclosing class as owner (null
            // for a top-level class) and its actual type arguments, so Box<String> becomes
            // newParameterizedTypeWithOwner(null, Box, String).
            val adapter: JsonAdapter<T> = if (type.type is ParameterizedType) {
                moshi.adapter<T>(
                    Types.newParameterizedTypeWithOwner(
                        type.rawType.enclosingClass, type.rawType,
                        *(type.type as ParameterizedType).actualTypeArguments
                    )
                )
            } else {
                @Suppress("UNCHECKED_CAST")
                moshi.adapter(type.rawType as Class<T>)
            }
            MoshiTypeAdapter(adapter, gson) {
                // Passing this makes Gson skip this factory when it looks up the delegate, so the
                // lookup cannot return the Moshi-backed adapter again.
                gson.getDelegateAdapter(
                    this,
                    type
                )
            }
        }

    }
}
