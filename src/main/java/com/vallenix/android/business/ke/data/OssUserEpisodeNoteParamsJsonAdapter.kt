/*
 * Converts between JSON objects and OssUserEpisodeNoteParams for Moshi. fromJson matches each key
 * against the options table, whose order fixes the when indexes 0 to 4. It reads values through
 * three adapters that are shared by type. toJson writes all five fields in declaration order.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OssUserEpisodeNoteParamsJsonAdapter(moshi: Moshi) :
        JsonAdapter<OssUserEpisodeNoteParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("kePrefix", "episodeId",
            "episodeBizType", "episodeBizId", "urlType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "kePrefix")

    /**
     * The name argument only records the first field that uses this adapter; it is reused for both
     * episodeId and episodeBizId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "episodeId")

    /**
     * Reused for both episodeBizType and urlType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "episodeBizType")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): OssUserEpisodeNoteParams {
        // Defaults for keys that are absent or read as null are an empty prefix and zero for every
        // number, so an empty object {} yields OssUserEpisodeNoteParams("", 0, 0, 0, 0).
        var kePrefix: String = ""
        var episodeId: Long = 0
        var episodeBizType : Int = 0
        var episodeBizId: Long = 0
        var urlType = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> kePrefix = stringAdapter.fromJson(reader) ?: kePrefix
                1 -> episodeId = longAdapter.fromJson(reader) ?: episodeId
                2 -> episodeBizType = intAdapter.fromJson(reader) ?: episodeBizType
                3 -> episodeBizId = longAdapter.fromJson(reader) ?: episodeBizId
                4 -> urlType = intAdapter.fromJson(reader) ?: urlType
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must match the data class's parameter order;
        // swapping episodeId and episodeBizId would still compile because both are Long.
        return OssUserEpisodeNoteParams(kePrefix, episodeId, episodeBizType,
                episodeBizId, urlType)
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"OssUserEpisodeNoteParams"})"

    override fun toJson(writer: JsonWriter, value_: OssUserEpisodeNoteParams?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("kePrefix")
        stringAdapter.toJson(writer, value_.kePrefix)
        writer.name("episodeId")
        longAdapter.toJson(writer, value_.episodeId)
        writer.name("episodeBizType")
        intAdapter.toJson(writer, value_.episodeBizType)
        writer.name("episodeBizId")
        longAdapter.toJson(writer, value_.episodeBizId)
        writer.name("urlType")
        intAdapter.toJson(writer, value_.urlType)
        writer.endObject()
    }
}
