/*
 * Reads and writes CdnConfig as a JSON object whose four keys each hold a list of strings.
 * fromJson collects each list into a nullable local and skips unknown keys. After the object ends,
 * it throws if any key never produced a list, so a returned config has all four. toJson writes the
 * four lists in the same key order.
 */
package com.vallenix.android.business.tiku.common.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CdnConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CdnConfig>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("tiku", "image", "latex", "share")
    /**
     * One list-of-string adapter serves all four keys because they share a type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(newParameterizedType(List::class.java, String::class.java), emptySet(), "tiku")
    override fun fromJson(reader: JsonReader): CdnConfig {
        // Null means no usable value has been seen yet for that key; the checks after endObject
        // turn a remaining null into a missing-property error.
        var tiku: List<String>? = null
        var image: List<String>? = null
        var latex: List<String>? = null
        var share: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // a null value keeps an earlier value of the same name and fails only without one
                0 -> {
                    tiku = listOfStringAdapter.fromJson(reader) ?: tiku ?: throw unexpectedNull(
                        "tiku",
                        "tiku",
                        reader
                    )
                }
                1 -> {
                    image = listOfStringAdapter.fromJson(reader) ?: image ?: throw unexpectedNull(
                        "image",
                        "image",
                        reader
                    )
                }
                2 -> {
                    latex = listOfStringAdapter.fromJson(reader) ?: latex ?: throw unexpectedNull(
                        "latex",
                        "latex",
                        reader
                    )
                }
                3 -> {
                    share = listOfStringAdapter.fromJson(reader) ?: share ?: throw unexpectedNull(
                        "share",
                        "share",
                        reader
                    )
                }
                -1 -> {
                    // Keys outside the four are consumed with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with tiku, image and latex but no share throws missingProperty for
        // share here, only after the whole object was read.
        return CdnConfig(
            tiku = tiku ?: throw missingProperty("tiku", "tiku", reader),
            image = image ?: throw missingProperty("image", "image", reader),
            latex = latex ?: throw missingProperty("latex", "latex", reader),
            share = share ?: throw missingProperty("share", "share", reader)
        )
    }
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CdnConfig").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: CdnConfig?) {
        // A null config is rejected; callers must wrap the adapter with nullSafe to write JSON
        // null.
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("tiku")
        listOfStringAdapter.toJson(writer, value_.tiku)
        writer.name("image")
        listOfStringAdapter.toJson(writer, value_.image)
        writer.name("latex")
        listOfStringAdapter.toJson(writer, value_.latex)
        writer.name("share")
        listOfStringAdapter.toJson(writer, value_.share)
        writer.endObject()
    }
}
