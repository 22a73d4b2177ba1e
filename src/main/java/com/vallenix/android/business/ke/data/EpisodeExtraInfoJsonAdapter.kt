/*
 * Moshi adapter that maps the single key "isInFavorites" of EpisodeExtraInfo to isFavorite.
 * fromJson skips unknown keys. When a non-null value was read it calls the constructor directly;
 * otherwise it goes through the default-argument constructor, found once by reflection and cached.
 * toJson writes the key every time.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class EpisodeExtraInfoJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeExtraInfo>() {

    override fun toString(): String {
        // The capacity of 38 is the exact length of "GeneratedJsonAdapter(EpisodeExtraInfo)".
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("EpisodeExtraInfo").append(')')
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("isInFavorites")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFavorite")

    @Volatile
    private var constructorRef: Constructor<EpisodeExtraInfo>? = null

    override fun fromJson(reader: JsonReader): EpisodeExtraInfo {
        reader.beginObject()
        // Default value
        var isFavorite = false
        // Cleared bits mark fields that were read
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null leaves the bit set, so the field counts as absent and falls back
                    // to its default.
                    val v = booleanAdapter.fromJson(reader)
                    if (v != null) {
                        mask0 = mask0 and 0xfffffffe.toInt()
                        isFavorite = v
                    }
                }
            }
        }
        reader.endObject()

        // Bit 0 cleared with all other bits still set means the value was supplied, so no defaults
        // are needed.
        if (mask0 == 0xfffffffe.toInt()) { return EpisodeExtraInfo(isFavorite) }

        var localConstructor: Constructor<EpisodeExtraInfo>? = constructorRef
        if (localConstructor == null) {
            localConstructor = EpisodeExtraInfo::class.java.getDeclaredConstructor(
                java.lang.Boolean.TYPE,     // isFavorite
                Integer.TYPE,                       // presence mask
                DefaultConstructorMarker::class.java)
            constructorRef = localConstructor
        }

        // Only bit 0 is ever changed, so here mask0 is still -1 and the synthetic constructor
        // fills in the declared default, false, for isFavorite.
        return localConstructor.newInstance(isFavorite, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: EpisodeExtraInfo?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("isInFavorites")
        // The Boolean is always written, so false appears explicitly instead of the key being left
        // out.
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.endObject()
    }
}
