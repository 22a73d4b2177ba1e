/*
 * Builds Gson adapters for Kotlin classes. Reading calls the class's primary constructor by name,
 * and writing is handed to the next Gson adapter for the same type. create filters and caches one
 * LazyAdapter per TypeToken. The LazyAdapter builds an ObjectReader on the first read and looks up
 * the write delegate on the first write. ObjectReader maps each JSON name to a property once, then
 * each readObject call collects constructor arguments and setter values before building the
 * instance.
 */
package com.vallenix.util.gson

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty
import kotlin.reflect.KVisibility
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.full.superclasses
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import unnamed.defaultValueOf
import unnamed.resolveReturnType

class KotlinTypeAdapterFactory : TypeAdapterFactory {
    companion object {
        /**
         * Kotlin's Metadata annotation marks classes declared in Kotlin, so create uses it to
         * leave Java classes to other factories.
         */
        val metadataAnnotation = Metadata::class.java
    }

    /**
     * Keyed by the full TypeToken, so each generic parameterization gets its own adapter.
     */
    private val adapterCache = ConcurrentHashMap<TypeToken<*>, TypeAdapter<*>>()

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        // Returning null lets Gson try its remaining factories, which also keeps any explicit
        // @JsonAdapter in effect.
        if (rawType.isInterface || rawType.isEnum || rawType.isLocalClass || !rawType.isAnnotationPresent(metadataAnnotation) || rawType.isAnnotationPresent(JsonAdapter::class.java)) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        return adapterCache.getOrPut(type) {
            val kotlinRawType = rawType.kotlin
            // Inner, abstract and sealed classes are rejected by throwing instead of returning
            // null, so the failure surfaces on the first adapter lookup.
            if (kotlinRawType.isInner) {
                throw IllegalArgumentException("Cannot serialize inner class ${rawType.name}")
            }
            if (kotlinRawType.isAbstract) {
                throw IllegalArgumentException("Cannot serialize abstract class ${rawType.name}")
            }
            if (kotlinRawType.isSealed) {
                throw IllegalArgumentException("Cannot serialize sealed class ${rawType.name}")
            }

            // getDelegateAdapter(this, type) skips this factory, so writing uses the adapter Gson
            // would pick without it and does not recurse back here.
            LazyAdapter(delegateAdapterProvider = {
                gson.getDelegateAdapter(this, type)
            }, kotlinRawType = kotlinRawType, type = type, gson = gson)
        } as TypeAdapter<T>
    }

    class LazyAdapter<T>(
            private val delegateAdapterProvider: () -> TypeAdapter<T>,
            private val kotlinRawType: KClass<*>,
            private val type: TypeToken<T>,
            private val gson: Gson) : TypeAdapter<T>() {
        /**
         * Deferred until the first write, so the delegate is only looked up for types that are
         * actually written.
         */
        private val writeAdapter by lazy {
            delegateAdapterProvider.invoke()
        }

        private val typeReader by lazy {
            ObjectReader<T>(kotlinRawType, type, gson)
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader): T? {
            return typeReader.readObject(reader)
        }

        @Throws(IOException::class)
        override fun write(writer: JsonWriter, value: T?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writeAdapter.write(writer, value)
            }
        }

    }

    /**
     * Holds only name and adapter tables built in init, and each readObject call uses local maps,
     * so one reader serves every read of its type.
     */
    class ObjectReader<T>(private val kotlinRawType: KClass<*>,
                          private val type: TypeToken<T>,
                          private val gson: Gson) {
        private val parametersByName = mutableMapOf<String, KProperty<*>>()
        private val adapters = mutableMapOf<KProperty<*>, TypeAdapter<*>>()
        private var constructor: KFunction<*>? = null

        init {
            val realType = type.rawType
            constructor = kotlinRawType.primaryConstructor
            val cst = constructor
            if (cst == null) {
                throw IllegalArgumentException("No primary constructor ${realType.name}")
            } else {
                cst.isAccessible = true
            }

            // Registers the @SerializedName value and every alternate, or the property name when
            // there is no annotation. A name bound again later replaces the earlier property.
            fun bindProperty(property: KProperty<*>, field: Field) {

                val names = mutableListOf<String>()
                val serializedName = field.getAnnotation(SerializedName::class.java)
                if (serializedName != null) {
                    names.add(serializedName.value)
                    names.addAll(serializedName.alternate)
                } else {
                    names.add(property.name)
                }
                names.forEach {
                    parametersByName.put(it, property)
                }
                // The adapter is resolved against the full TypeToken, so a property's declared
                // return type is resolved in the context of the concrete generic type.
                adapters.put(property, gson.getAdapter(type.resolveReturnType(property)))
            }

            for (property in kotlinRawType.declaredMemberProperties) {
                val field = property.javaField ?: continue
                if (Modifier.isTransient(field.modifiers)) continue

                bindProperty(property, field)
            }


            // only private properties of superclasses are bound here
            for (memberSuper in kotlinRawType.superclasses) {
                for (property in memberSuper.declaredMemberProperties) {
                    val field = property.javaField ?: continue
                    if (Modifier.isTransient(field.modifiers) || property.visibility != KVisibility.PRIVATE) continue

                    bindProperty(property, field)
                }
            }


        }

        @Throws(IOException::class)
        fun readObject(reader: JsonReader): T? {
            val next = reader.peek()

            if (next == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val nestedParams = mutableMapOf<KParameter, Any?>()
            val inlineParams = mutableMapOf<KProperty<*>, Any?>()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()

                // Lookup uses the JSON name, but the constructor match below uses the Kotlin
                // property name.
                val property = parametersByName[name]
                val value = if (property == null) {
                    null
                } else {

                    // Errors are rethrown as JsonSyntaxException carrying the property name,
                    // keeping the cause.
                    try {
                        adapters.getValue(property).read(reader)
                    } catch (e: JsonSyntaxException) {
                        throw JsonSyntaxException("Get ${property.name} exception. ${e.message}", e.cause)
                    } catch (e: Exception) {
                        throw JsonSyntaxException("Get ${property.name} exception", e)
                    }
                }

                // With an unknown name, property is null, so no parameter matches and value stays
                // null. Neither map changes, and skipValue below consumes the token.
                val parameter = constructor?.parameters?.firstOrNull { it.name != null && it.name == property?.name }

                if (parameter == null) {
                    // values without a constructor parameter are set through the property setter
                    if (value != null) {
                        inlineParams[property!!] = value
                    }
                } else {
                    // A null value for a non-nullable parameter with a default is put in neither
                    // map, so callBy uses the default. For example, with x: Int = 5 and {"x":
                    // null}, x becomes 5. Without a default, the value from defaultValueOf is
                    // used.
                    if (value == null && !parameter.type.isMarkedNullable && !parameter.isOptional) {
                        nestedParams[parameter] = parameter.defaultValueOf()
                    } else if (value != null || parameter.type.isMarkedNullable) {
                        nestedParams[parameter] = value
                    }
                }


                if (property == null) {
                    reader.skipValue()
                }
            }
            reader.endObject()

            // Parameters absent from the JSON are filled here: optional ones are left to their
            // defaults, nullable ones get null, and the rest get defaultValueOf.
            for (param in constructor!!.parameters) {
                if (nestedParams.containsKey(param)) continue
                if (param.isOptional) continue // if a parameter is optional and has default value, we leave problem to default value

                if (!param.type.isMarkedNullable && !param.isOptional) {
                    nestedParams[param] = param.defaultValueOf()
                } else {
                    nestedParams[param] = null
                }
            }



            try {
                val instance = constructor?.callBy(nestedParams)
                // Setters run after construction. Values for val properties without a constructor
                // parameter are dropped.
                inlineParams.forEach { (t, u) ->
                    if (t is KMutableProperty<*>) {
                        t.setter.isAccessible = true
                        t.setter.call(instance, u)
                    }
                }

                @Suppress("UNCHECKED_CAST")
                return instance as T?
            } catch (e: Throwable) {
                // Any failure from callBy or a setter is reported as IllegalStateException.
                throw IllegalStateException("Constructor exception", e)
            }
        }
    }
}
