/*
 * Converts ContentEpisode to and from a JSON object with nine keys, one per constructor parameter.
 * fromJson reads keys in any order, skips unknown ones and clears one mask bit per key read. If
 * all nine arrived, it calls the constructor directly; otherwise it calls Kotlin's
 * default-argument constructor by reflection with the mask, so missing fields keep their defaults.
 * Field adapters are shared by type, and toJson writes every key in the same order as options.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentEpisodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentEpisode>() {
    /**
     * Each key's position here is both its selectName result and the mask bit that fromJson clears
     * for it, from kePrefix at 0 to jumpUrl at 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kePrefix",
        "episode",
        "bizType",
        "bizId",
        "courseId",
        "contentType",
        "contentId",
        "contentTitle",
        "jumpUrl")

    /**
     * Used for all three String fields: kePrefix, contentTitle and jumpUrl.
     */
    private val kePrefixAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "kePrefix")

    private val episodeAdapter: JsonAdapter<Episode?> =
        moshi.adapter(Episode::class.java, emptySet(), "episode")

    /**
     * Shared by the four Int fields: bizType, courseId, contentType and contentId.
     */
    private val bizTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bizType")

    private val bizIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "bizId")

    /**
     * Set on the first reflective lookup and reused after that; Volatile lets other threads see
     * it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ContentEpisode>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ContentEpisode").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentEpisode {
        var kePrefix: String? = null
        var episode: Episode? = null
        var bizType: Int = 0
        var bizId: Long = 0
        var courseId: Int = 0
        var contentType: Int = 0
        var contentId: Int = 0
        var contentTitle: String? = null
        var jumpUrl: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Nullable fields accept a JSON null and still clear their bit.
                    kePrefix = kePrefixAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    episode = episodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // For non-null fields, a null result continues to the next key without
                    // clearing the bit, which leaves the constructor default of 0.
                    bizType = bizTypeAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    bizId = bizIdAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    courseId = bizTypeAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    contentType = bizTypeAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    contentId = bizTypeAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    contentTitle = kePrefixAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    jumpUrl = kePrefixAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All nine bits cleared leaves 0xfffffe00, which means every key was present.
        return if (mask0 == 0xfffffe00.toInt()) {
            ContentEpisode(kePrefix, episode, bizType, bizId,
                courseId, contentType, contentId, contentTitle, jumpUrl)
        } else {
            // For example, a body with only bizType and bizId clears bits 2 and 3, giving
            // 0xfffffff3; the other seven bits stay set, so those fields take their defaults. The
            // parameter types must follow the constructor's order, then the mask Int and the
            // marker.
            val localConstructor: Constructor<ContentEpisode> = this.constructorRef ?:
            ContentEpisode::class.java.getDeclaredConstructor(String::class.java,
                Episode::class.java, Int::class.java, Long::class.java, Int::class.java,
                Int::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                kePrefix,
                episode,
                bizType,
                bizId,
                courseId,
                contentType,
                contentId,
                contentTitle,
                jumpUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentEpisode?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        // Writes each of the nine keys in options order, passing nullable fields to their adapter
        // even when they are null.
        writer.beginObject()
        writer.name("kePrefix")
        kePrefixAdapter.toJson(writer, value_.kePrefix)
        writer.name("episode")
        episodeAdapter.toJson(writer, value_.episode)
        writer.name("bizType")
        bizTypeAdapter.toJson(writer, value_.bizType)
        writer.name("bizId")
        bizIdAdapter.toJson(writer, value_.bizId)
        writer.name("courseId")
        bizTypeAdapter.toJson(writer, value_.courseId)
        writer.name("contentType")
        bizTypeAdapter.toJson(writer, value_.contentType)
        writer.name("contentId")
        bizTypeAdapter.toJson(writer, value_.contentId)
        writer.name("contentTitle")
        kePrefixAdapter.toJson(writer, value_.contentTitle)
        writer.name("jumpUrl")
        kePrefixAdapter.toJson(writer, value_.jumpUrl)
        writer.endObject()
    }
}
