/*
 * Converts between JSON objects and PublicClassEpisode for Moshi, covering all eleven constructor
 * parameters. fromJson reads keys through six shared adapters and records in a bit mask which
 * parameters actually received a value. It then builds the object with the ordinary constructor
 * when every parameter arrived. Otherwise it uses Kotlin's synthetic default-arguments
 * constructor, so absent fields get the defaults declared in PublicClassEpisode rather than this
 * adapter's locals. That constructor is found by reflection once and cached in constructorRef.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class PublicClassEpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<PublicClassEpisode>() {
    /**
     * Each name's position is both the index selectName returns and the mask bit its branch
     * clears: name i clears bit 1 shl i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kePrefix", "episode", "bizType",
            "bizId", "courseId", "contentType", "contentId", "contentTitle", "jumpUrl", "hasReserved",
            "kePrefixName")

    /**
     * Nullable String adapter shared by kePrefix, contentTitle and jumpUrl; a JSON null is stored
     * as null and still clears the field's bit.
     */
    private val kePrefixAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "kePrefix")

    private val episodeAdapter: JsonAdapter<Episode> = moshi.adapter(Episode::class.java,
            emptySet(), "episode")

    /**
     * Shared by bizType, courseId, contentType and contentId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "bizType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "bizId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasReserved")

    /**
     * Kept separate because kePrefixName is non-null: a null read for it takes the continue path
     * instead of being stored.
     */
    private val kePrefixNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "kePrefixName")

    /**
     * Holds the cached synthetic constructor. Volatile makes one thread's lookup visible to the
     * others, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PublicClassEpisode>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PublicClassEpisode {
        var kePrefix: String? = null
        var episode: Episode? = null
        var bizType = 0
        var bizId: Long = 0
        var courseId = 0
        var contentType = 0
        var contentId = 0
        var contentTitle: String? = null
        var jumpUrl: String? = null
        var hasReserved = false
        var kePrefixName = ""
        // All bits start set, meaning the value has not been supplied yet; each branch clears its
        // own bit once a value is assigned.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    kePrefix = kePrefixAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    episode = episodeAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A null result jumps to the next key without clearing bit 2, so the declared
                    // default is used instead; every ?: continue branch below works the same way.
                    bizType = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 4.inv()
                }
                3 -> {
                    bizId = longAdapter.fromJson(reader) ?: continue
                    mask = mask and 8.inv()
                }
                4 -> {
                    courseId = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 16.inv()
                }
                5 -> {
                    contentType = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 32.inv()
                }
                6 -> {
                    contentId = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 64.inv()
                }
                7 -> {
                    contentTitle = kePrefixAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    jumpUrl = kePrefixAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    hasReserved = booleanAdapter.fromJson(reader) ?: continue
                    mask = mask and 512.inv()
                }
                10 -> {
                    kePrefixName = kePrefixNameAdapter.fromJson(reader) ?: continue
                    mask = mask and 1024.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF800 is -1 with the low eleven bits cleared, meaning every parameter was read, so
        // no defaults are needed and the plain constructor is called.
        if (mask == 0xFFFFF800.toInt()) {
            return PublicClassEpisode(
                    kePrefix = kePrefix,
                    episode = episode,
                    bizType = bizType,
                    bizId = bizId,
                    courseId = courseId,
                    contentType = contentType,
                    contentId = contentId,
                    contentTitle = contentTitle,
                    jumpUrl = jumpUrl,
                    hasReserved = hasReserved,
                    kePrefixName = kePrefixName
            )
        } else {
            // The synthetic constructor's signature is the eleven parameter types plus an Int mask
            // and a DefaultConstructorMarker, and it substitutes the declared default for each
            // parameter whose bit is still set. For example, JSON with only bizType and jumpUrl
            // gives mask -1 and 4.inv() and 256.inv() = 0xFFFFFEFB, so those two take the parsed
            // values and the other nine take defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PublicClassEpisode> =
                    this.constructorRef ?:
                    PublicClassEpisode::class.java.getDeclaredConstructor(
                            String::class.java,
                            Episode::class.java,
                            Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the DefaultConstructorMarker slot. The locals passed for
            // defaulted parameters are replaced, because their mask bits are still set.
            return localConstructor.newInstance(
                    kePrefix,
                    episode,
                    bizType,
                    bizId,
                    courseId,
                    contentType,
                    contentId,
                    contentTitle,
                    jumpUrl,
                    hasReserved,
                    kePrefixName,
                    mask,
                    null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"PublicClassEpisode"})"

    override fun toJson(writer: JsonWriter, value_: PublicClassEpisode?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        // Writes all eleven names in the same order as options, whether or not the value was ever
        // set from JSON.
        writer.beginObject()
        writer.name("kePrefix")
        kePrefixAdapter.toJson(writer, value_.kePrefix)
        writer.name("episode")
        episodeAdapter.toJson(writer, value_.episode)
        writer.name("bizType")
        intAdapter.toJson(writer, value_.bizType)
        writer.name("bizId")
        longAdapter.toJson(writer, value_.bizId)
        writer.name("courseId")
        intAdapter.toJson(writer, value_.courseId)
        writer.name("contentType")
        intAdapter.toJson(writer, value_.contentType)
        writer.name("contentId")
        intAdapter.toJson(writer, value_.contentId)
        writer.name("contentTitle")
        kePrefixAdapter.toJson(writer, value_.contentTitle)
        writer.name("jumpUrl")
        kePrefixAdapter.toJson(writer, value_.jumpUrl)
        writer.name("hasReserved")
        booleanAdapter.toJson(writer, value_.hasReserved)
        writer.name("kePrefixName")
        kePrefixNameAdapter.toJson(writer, value_.kePrefixName)
        writer.endObject()
    }
}
