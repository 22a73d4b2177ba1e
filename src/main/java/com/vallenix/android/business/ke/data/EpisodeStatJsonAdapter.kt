package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [EpisodeStat]
 */
public class EpisodeStatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EpisodeStat>() {
    /**
     * The position in this list is the case index and the mask bit. episodeId is bit 0x1 and
     * updateTime is bit 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("episodeId", "scoreCount",
            "avgScore", "fiveGradeAvgScore", "oneStarCount", "twoStarCount", "threeStarCount",
            "fourStarCount", "fiveStarCount", "updateTime")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "episodeId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "scoreCount")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "avgScore")

    @Volatile
    private var constructorRef: Constructor<EpisodeStat>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EpisodeStat)"

    public override fun fromJson(reader: JsonReader): EpisodeStat {
        var episodeId: Long = 0
        var scoreCount: Int = 0
        var avgScore: Float = 0f
        var fiveGradeAvgScore: Float = 0f
        var oneStarCount: Int = 0
        var twoStarCount: Int = 0
        var threeStarCount: Int = 0
        var fourStarCount: Int = 0
        var fiveStarCount: Int = 0
        var updateTime: Long = 0
        // All bits start set. Reading a key clears its bit, so only keys that were absent or JSON
        // null keep theirs.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name, so the reader stops on the
                    // next key.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null reaches continue before the mask update, so episodeId keeps 0
                    // and its bit stays set for the defaults constructor.
                    episodeId = this.longAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    scoreCount = this.intAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    avgScore = this.floatAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    fiveGradeAvgScore = this.floatAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    oneStarCount = this.intAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    twoStarCount = this.intAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    threeStarCount = this.intAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    fourStarCount = this.intAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    fiveStarCount = this.intAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    updateTime = this.longAdapter.fromJson(reader) ?: continue
                    // $mask is inverted, so an inverted true actually means 0, so we and with inv()
                    // of the bit we actually want to clear
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 clears exactly the low ten bits, one per key. If only updateTime is missing,
        // mask is 0xfffffe00, which fails this test and goes through the defaults constructor.
        if (mask == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return EpisodeStat(
                episodeId = episodeId,
                scoreCount = scoreCount,
                avgScore = avgScore,
                fiveGradeAvgScore = fiveGradeAvgScore,
                oneStarCount = oneStarCount,
                twoStarCount = twoStarCount,
                threeStarCount = threeStarCount,
                fourStarCount = fourStarCount,
                fiveStarCount = fiveStarCount,
                updateTime = updateTime
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<EpisodeStat> =
                this.constructorRef ?: EpisodeStat::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                    // The constructor is cached after the first lookup. Concurrent first calls may
                    // look it up twice, and the later write replaces an equivalent constructor.
                    this.constructorRef = it
                }
            // mask is passed unchanged because Kotlin's synthetic constructor also treats a set
            // bit as "use this parameter's default". The trailing null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                episodeId,
                scoreCount,
                avgScore,
                fiveGradeAvgScore,
                oneStarCount,
                twoStarCount,
                threeStarCount,
                fourStarCount,
                fiveStarCount,
                updateTime,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EpisodeStat?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("episodeId")
        longAdapter.toJson(writer, value_.episodeId)
        writer.name("scoreCount")
        intAdapter.toJson(writer, value_.scoreCount)
        writer.name("avgScore")
        floatAdapter.toJson(writer, value_.avgScore)
        writer.name("fiveGradeAvgScore")
        floatAdapter.toJson(writer, value_.fiveGradeAvgScore)
        writer.name("oneStarCount")
        intAdapter.toJson(writer, value_.oneStarCount)
        writer.name("twoStarCount")
        intAdapter.toJson(writer, value_.twoStarCount)
        writer.name("threeStarCount")
        intAdapter.toJson(writer, value_.threeStarCount)
        writer.name("fourStarCount")
        intAdapter.toJson(writer, value_.fourStarCount)
        writer.name("fiveStarCount")
        intAdapter.toJson(writer, value_.fiveStarCount)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
