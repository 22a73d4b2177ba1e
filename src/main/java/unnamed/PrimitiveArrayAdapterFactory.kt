/*
 * Moshi consults create for each type it needs an adapter for. This factory answers only for
 * unannotated arrays of primitives and returns null for everything else, so other factories get
 * their turn. Its adapter hands each element to Moshi's adapter for the component type and builds
 * the array by reflection. nullSafe makes a JSON null read as a null array.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes arrays of primitives (int[], long[], double[], ...) as JSON arrays, through
 * the boxed element's adapter.
 */
internal class PrimitiveArrayAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // A non-array class has a null componentType, and a generic array Type is not a Class at
        // all. Both cases return null here.
        val componentType = (type as? Class<*>)?.componentType ?: return null
        if (!componentType.isPrimitive || annotations.isNotEmpty()) {
            return null
        }
        // Moshi's adapter for a primitive class reads and writes the boxed value, for example
        // Integer for int.
        val elementAdapter = moshi.adapter<Any>(Types.getRawType(componentType))
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                val values = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext()) {
                    values.add(elementAdapter.fromJson(reader))
                }
                reader.endArray()
                // The values are gathered in a list first because the length is known only at
                // endArray. Array.set then unboxes each value into place, so [1,2,3] for an int[]
                // type becomes an int[3].
                val array = java.lang.reflect.Array.newInstance(componentType, values.size)
                values.forEachIndexed { i, value -> java.lang.reflect.Array.set(array, i, value) }
                return array
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                writer.beginArray()
                for (i in 0 until java.lang.reflect.Array.getLength(value)) {
                    elementAdapter.toJson(writer, java.lang.reflect.Array.get(value, i))
                }
                writer.endArray()
            }
        }.nullSafe()
    }
}
