/*
 * Converts ContentEpisodePeriod to and from a JSON object with keys startTime and episodes.
 * fromJson clears one mask bit per key read and builds the object directly when both keys arrived.
 * Otherwise it uses Kotlin's default-argument constructor, looked up by reflection and cached, so
 * missing fields keep their defaults.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentEpisodePeriodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentEpisodePeriod>() {
    private val options: JsonReader.Options = JsonReader.Options.of("startTime",
        "episodes")

    private val startTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    /**
     * Built for List<ContentEpisode>, so each element is read and written by whatever adapter this
     * Moshi instance supplies for ContentEpisode.
     */
    private val episodesAdapter: JsonAdapter<List<ContentEpisode>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentEpisode::class.java),
            emptySet(), "episodes")

    @Volatile
    private var constructorRef: Constructor<ContentEpisodePeriod>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ContentEpisodePeriod").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentEpisodePeriod {
        var startTime: Long = 0
        var episodes: List<ContentEpisode>? = null
        // Bit 0 tracks startTime and bit 1 tracks episodes; a bit left set means that field uses
        // its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result skips to the next key, leaving startTime at its default of 0.
                    startTime = startTimeAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null is accepted for episodes and still clears bit 1.
                    episodes = episodesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffc.toInt()) {
            ContentEpisodePeriod(startTime, episodes)
        } else {
            // For example, {"episodes":[]} clears only bit 1, leaving the mask at 0xfffffffe, so
            // startTime takes its default of 0L through this constructor, whose parameters are
            // Long, List, the mask Int and the marker.
            val localConstructor: Constructor<ContentEpisodePeriod> = this.constructorRef ?:
            ContentEpisodePeriod::class.java.getDeclaredConstructor(Long::class.java,
                List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            localConstructor.newInstance(
                startTime,
                episodes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentEpisodePeriod?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }

        writer.beginObject()
        writer.name("startTime")
        startTimeAdapter.toJson(writer, value_.startTime)
        writer.name("episodes")
        episodesAdapter.toJson(writer, value_.episodes)
        writer.endObject()
    }
}
