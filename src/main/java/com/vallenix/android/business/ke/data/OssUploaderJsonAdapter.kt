/*
 * Converts between JSON objects and OssUploader values for Moshi, covering the two string fields
 * resourceId and resourceUploadUrl. fromJson walks the object key by key, matches each name
 * against the prepared options table, and reads every matched value through one shared String
 * adapter. toJson writes both fields in a fixed order.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OssUploaderJsonAdapter(moshi: Moshi) : JsonAdapter<OssUploader>() {
    private val options: JsonReader.Options = JsonReader.Options.of("resourceId",
            "resourceUploadUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "resourceId")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): OssUploader {
        // Missing keys, or keys the adapter reads as null, leave these empty strings in place; a
        // repeated key keeps its last non-null value.
        var resourceId: String = ""
        var resourceUploadUrl: String = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 or 1, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> resourceId = stringAdapter.fromJson(reader) ?: resourceId
                1 -> resourceUploadUrl = stringAdapter.fromJson(reader) ?: resourceUploadUrl
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OssUploader(
                resourceId = resourceId,
                resourceUploadUrl = resourceUploadUrl
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"OssUploader"})"

    override fun toJson(writer: JsonWriter, value_: OssUploader?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("resourceId")
        stringAdapter.toJson(writer, value_.resourceId)
        writer.name("resourceUploadUrl")
        stringAdapter.toJson(writer, value_.resourceUploadUrl)
        writer.endObject()
    }
}
