package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [EpisodeSet]
 */
public class EpisodeSetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EpisodeSet>() {
    /**
     * The position of each name here is its case number in fromJson and its bit in mask.
     * Reordering the names without changing both breaks parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subTitle",
            "currentTime", "episodeCount", "enabledTag", "createdTime", "lastAddEpisodeTime",
            "enableLatestPlayableEpisode")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "currentTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "episodeCount")

    @Volatile
    private var constructorRef: Constructor<EpisodeSet>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EpisodeSet)"

    public override fun fromJson(reader: JsonReader): EpisodeSet {
        var id: Long = 0
        var title: String? = null
        var subTitle: String? = null
        var currentTime: Boolean = false
        var episodeCount: Int = 0
        var enabledTag: Boolean = false
        var createdTime: Long = 0
        var lastAddEpisodeTime: Long = 0
        var enableLatestPlayableEpisode: Boolean = false
        // Every bit starts set. Each key that is read clears its own bit, so a bit that stays set
        // means the key was absent and the default applies.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // On a JSON null, continue skips both the assignment and the mask update, so
                    // the field keeps its default. If the key appears twice, the earlier value is
                    // kept.
                    id = this.longAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = (mask and 0x1.inv())
                }
                1 -> {
                    // title is nullable, so an explicit JSON null is stored and clears the bit,
                    // which overrides the constructor default.
                    title = this.stringAdapter.fromJson(reader)
                    mask = (mask and 0x2.inv())
                }
                2 -> {
                    subTitle = this.stringAdapter.fromJson(reader)
                    mask = (mask and 0x4.inv())
                }
                3 -> {
                    currentTime = this.booleanAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = (mask and 0x8.inv())
                }
                4 -> {
                    episodeCount = this.intAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = (mask and 0x10.inv())
                }
                5 -> {
                    enabledTag = this.booleanAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = (mask and 0x20.inv())
                }
                6 -> {
                    createdTime = this.longAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = (mask and 0x40.inv())
                }
                7 -> {
                    lastAddEpisodeTime = this.longAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = (mask and 0x80.inv())
                }
                8 -> {
                    enableLatestPlayableEpisode = this.booleanAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = (mask and 0x100.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, one bit per key. If only id and title
        // arrive, mask is 0xfffffffc and the reflective path runs.
        if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return EpisodeSet(
                id = id,
                title = title,
                subTitle = subTitle,
                currentTime = currentTime,
                episodeCount = episodeCount,
                enabledTag = enabledTag,
                createdTime = createdTime,
                lastAddEpisodeTime = lastAddEpisodeTime,
                enableLatestPlayableEpisode = enableLatestPlayableEpisode
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<EpisodeSet> =
                this.constructorRef ?: EpisodeSet::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                    // Concurrent first calls may each look the constructor up. Each writes an
                    // equivalent one, so whichever write lands last is kept.
                    this.constructorRef = it
                }
            // The arguments follow the declared parameter order, then mask, then null for the
            // DefaultConstructorMarker slot. The type list above must match this order exactly.
            return localConstructor.newInstance(
                id,
                title,
                subTitle,
                currentTime,
                episodeCount,
                enabledTag,
                createdTime,
                lastAddEpisodeTime,
                enableLatestPlayableEpisode,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EpisodeSet?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("currentTime")
        booleanAdapter.toJson(writer, value_.currentTime)
        writer.name("episodeCount")
        intAdapter.toJson(writer, value_.episodeCount)
        writer.name("enabledTag")
        booleanAdapter.toJson(writer, value_.enabledTag)
        writer.name("createdTime")
        longAdapter.toJson(writer, value_.createdTime)
        writer.name("lastAddEpisodeTime")
        longAdapter.toJson(writer, value_.lastAddEpisodeTime)
        writer.name("enableLatestPlayableEpisode")
        booleanAdapter.toJson(writer, value_.enableLatestPlayableEpisode)
        writer.endObject()
    }
}
