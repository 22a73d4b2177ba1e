/*
 * Central JSON entry point that keeps one writing Gson and one reading Gson, each built lazily,
 * cached in a volatile field and created under a lock on the class. init must run first because it
 * assigns the lateinit reader builder. It adds Kotlin, enum and field-naming support, and a
 * Moshi-backed factory for annotated Kotlin classes when Moshi is forced or enabled in
 * preferences. Every parse helper goes through getDeserializer, and registerDeserializer rebuilds
 * the cached reader so later calls see the added adapter.
 */
package com.vallenix.android.json

import android.app.Application
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.common.FbAppConfig
import com.vallenix.android.log.logback.ExternalMarker
import com.vallenix.android.network.IJsonable
import com.vallenix.android.network.exception.JsonException
import com.vallenix.json.KotlinGsonTypeAdapterFactory
import com.vallenix.util.gson.EnumTypeAdapterFactory
import com.vallenix.util.gson.KotlinTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import org.json.JSONObject
import unnamed.CollectionJsonAdapter
import unnamed.ErrorLogger
import unnamed.GsonFieldNamingStrategy
import com.squareup.moshi.JsonClass
import unnamed.JsonMappers
import unnamed.JsonUtils
import unnamed.KotlinTypes
import unnamed.LogHolder
import unnamed.PrefStore
import unnamed.StandardJsonAdapters
import com.squareup.moshi.Types

object JsonMapper {
    /**
     * Assigned only in init; getDeserializer or registerDeserializer called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var DESERIALIZER_BUILDER: GsonBuilder
    @Volatile private var deserializer: Gson? = null

    // Whole-number doubles are written as longs, e.g. 1.0 becomes 1
    private val wholeDoubleSerializer =
        JsonSerializer<Double> { src, typeOfSrc, _ ->
            val value = src.toLong()
            // Round-trip check: 2.5 gives 2, which reads back as 2.0 and differs, so 2.5 stays a
            // double; 1e20 clamps to Long.MAX_VALUE, which also differs, so large values keep
            // their double form.
            if (src == value.toDouble()) {
                JsonPrimitive(value)
            } else JsonPrimitive(src)
        }

    private val serializerBuilder = GsonBuilder()
        .registerTypeAdapter(java.lang.Double.TYPE, wholeDoubleSerializer)
        .registerTypeAdapter(java.lang.Double::class.java, wholeDoubleSerializer)

    @Volatile private var serializer: Gson? = null


    @JvmStatic
    fun <T> toJsonArray(array: Array<T>?): String? {
        // A null array serializes to the text null, so the result is null only when no serializer
        // is returned.
        return getSerializer()?.toJson(array)
    }

    @JvmStatic
    fun getDeserializer(): Gson {
        // Fast path without locking; the second null check inside the lock keeps two threads from
        // each building a Gson, and the hook runs on every call, not only on creation.
        if (deserializer != null) {
            JsonUtils.onDeserializerUsed(deserializer)
            return deserializer!!
        }
        synchronized(JsonMapper::class.java) {
            if (deserializer == null) {
                deserializer = DESERIALIZER_BUILDER.create()
            }
        }
        JsonUtils.onDeserializerUsed(deserializer)
        return deserializer!!
    }

    @JvmStatic
    fun getSerializer(): Gson? {
        if (serializer != null) {
            JsonUtils.onSerializerUsed(serializer)
            return serializer
        }
        synchronized(JsonMapper::class.java) {
            if (serializer == null)
                serializer = serializerBuilder.create()
        }
        JsonUtils.onSerializerUsed(serializer)
        return serializer
    }

    @JvmStatic
    fun init(application: Application, forceMoshi: Boolean) {
        PrefStore.init(application)
        // The stored flag defaults to true, so Moshi is used unless setUseMoshi(false) was saved
        // before this call.
        val useMoshi = PrefStore.get("com.vallenix.json.pref", "use_moshi", true) as Boolean
        DESERIALIZER_BUILDER = GsonBuilder()
            .apply {
                registerTypeAdapterFactory(KotlinTypeAdapterFactory())
                registerTypeAdapterFactory(EnumTypeAdapterFactory())
                setFieldNamingStrategy(GsonFieldNamingStrategy())
            }
        if (forceMoshi || useMoshi) {
            DESERIALIZER_BUILDER.registerTypeAdapterFactory(
                KotlinGsonTypeAdapterFactory(buildMoshi(),
                    // Kotlin classes must carry the annotation with generateAdapter enabled
                    fun(type: Type): Boolean {
                        val rawType = Types.getRawType(type)
                        // Classes annotated with generateAdapter = true go to Moshi; a Kotlin
                        // class without it fails fast in debug or test builds, and in release it
                        // returns false like every non-Kotlin type, leaving the type to the other
                        // Gson factories.
                        return if (rawType.getAnnotation(JsonClass::class.java)?.generateAdapter == true) {
                            true
                        } else if (KotlinTypes.isKotlinClass(Types.getRawType(type))) {
                            LogHolder.logger?.debug(
                                ExternalMarker.create("json_mapper", mapOf("class" to rawType.canonicalName)),
                                "kotlin bean class without generateAdapter"
                            )
                            if (FbAppConfig.getInstance().isDebug() || FbAppConfig.getInstance().isTest()) {
                                ToastUtils.showShort("${type.toString()} must with annotation ${JsonClass::class.java}")
                                Log.e("Json", "${type.toString()} must with annotation ${JsonClass::class.java}")
                                throw IllegalStateException("${type.toString()} must with annotation ${JsonClass::class.java}")
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    })
            )
        }
    }

    @JvmStatic
    fun <T> fromJsonOrNull(json: String?, arrayClazz: Class<T>?): T? {
        // Any failure, including a call before init, is logged and yields null; Gson also returns
        // null for a null json string.
        var result: T? = null
        try {
            // Builds the deserializer when it is missing; parse errors are logged and give null.
            result = getDeserializer().fromJson(json, arrayClazz)
        } catch (e: Exception) {
            ErrorLogger.log(this::class.java, e)
        }
        return result
    }

    @JvmStatic
    private fun buildMoshi(): Moshi = JsonMappers.moshi.newBuilder()
        .add { type, annotations, moshi -> logConcreteCollectionType(type, annotations, moshi) }
        .add(CollectionJsonAdapter.FACTORY)
        .add(StandardJsonAdapters.factory)
        .build()

    fun logConcreteCollectionType(type: Type, annotations: Set<*>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // ArrayList<String> passes the List assignability test but is not List itself, so it is
        // logged; a plain List, Set or Map is not.
        if (List::class.java.isAssignableFrom(rawType) && rawType != List::class.java
            || Set::class.java.isAssignableFrom(rawType) && rawType != Set::class.java
            || Map::class.java.isAssignableFrom(rawType) && rawType != Map::class.java
        ) {
            Log.e("Json", "${type} 集合类型使用接口（List、Set、Map），不应该是具体的实现类")
        }
        // Always null, so Moshi moves on to the next factory and this check only logs.
        return null
    }

    @JvmStatic
    @Throws(JsonException::class)
    fun <T : IJsonable> fromJsonObject(json: JSONObject, clazz: Class<T>?): T {
        // Goes through the string form, so the object is serialized and then parsed again.
        return fromJson(json.toString(), clazz)
    }

    @JvmStatic
    @Throws(JsonException::class)
    fun <T> fromJson(json: String, clazz: Class<T>?): T {
        // Every Throwable, errors included, is rethrown as JsonException whose message carries the
        // full input text.
        return try {
            getDeserializer().fromJson(json, clazz) as T
        } catch (t: Throwable) {
            throw JsonException("json=$json", t)
        }
    }

    @JvmStatic
    fun <T> registerDeserializer(c: Class<T>?, deserializer: JsonDeserializer<T>?) {
        synchronized(JsonMapper::class.java) {
            // Adds to the shared builder and rebuilds at once under the lock, so later
            // getDeserializer calls return a Gson with this adapter, while Gson instances already
            // handed out keep their old adapters.
            DESERIALIZER_BUILDER.registerTypeAdapter(c, deserializer)
            this.deserializer = DESERIALIZER_BUILDER.create()
            JsonUtils.onDeserializerUsed(this.deserializer)
        }
    }

    @JvmStatic
    fun toJson(obj: Any?): String {
        return getSerializer()!!.toJson(obj)
    }

    @JvmStatic
    fun setUseMoshi(useMoshi: Boolean) {
        // Only stores the flag; it takes effect the next time init runs and reads it.
        PrefStore.put("com.vallenix.json.pref", "use_moshi", useMoshi)
    }
}
