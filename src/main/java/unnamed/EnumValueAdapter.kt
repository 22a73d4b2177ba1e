package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class EnumValueAdapter<T : Enum<T>>(val maps: Map<Any, EnumKeyValue>) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        val name = if (reader.peek() == JsonReader.Token.BOOLEAN) reader.nextBoolean().toString()
            else reader.nextString()
        // Linear search by each value's string form; an unmatched string yields null, not an
        // error.
        for (key in maps.keys) {
            val keyValue = maps[key]
            if (keyValue!!.jsonValue().toString() == name) {
                @Suppress("UNCHECKED_CAST")
                return key as T
            }
        }
        return null
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        // A null value, or a constant missing from maps, is written as JSON null; a number or
        // boolean key keeps its JSON type.
        when (val key = value?.let { maps[it]?.jsonValue() }) {
            is Number -> writer.value(key)
            is Boolean -> writer.value(key)
            else -> writer.value(key?.toString())
        }
    }
}
