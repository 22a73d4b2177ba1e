/*
 * Converts LiveConfig to and from a JSON object with five keys, using Long, Boolean and Int
 * adapters, with the Int adapter shared by three fields. fromJson reads the keys in any order,
 * skips unknown ones and clears one mask bit for each key it reads. If all five were read it calls
 * the constructor directly; otherwise a cached, reflected default-argument constructor fills the
 * rest with defaults. toJson always writes every key.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LiveConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveConfig>() {
    /**
     * The index of each key here is also its mask bit: episodeId is 0 and bit 0, and avForwardType
     * is 4 and bit 4; these must change together.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("episodeId", "supportMultiGroup",
            "videoDisplayType", "exerciseBizType", "avForwardType")

    @JvmField
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "episodeId")

    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "supportMultiGroup")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "videoDisplayType")

    @Volatile
    @JvmField
    var constructorRef: Constructor<LiveConfig>? = null

    override fun fromJson(reader: JsonReader): LiveConfig {
        var episodeId: Long? = 0L
        var supportMultiGroup: Boolean? = false
        var videoDisplayType: Int? = 0
        var exerciseBizType: Int? = 0
        var avForwardType: Int? = 0
        // Five low bits are in use here, one per property; 0xffffffe0 means all five were cleared.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result makes continue skip the assignment, leaving episodeId at 0L
                    // with bit 0 still set.
                    episodeId = longAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // Read as a JSON boolean under supportMultiGroup; the isSupportMultiGroup name
                    // applies only to the Kotlin getter.
                    supportMultiGroup = booleanAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    videoDisplayType = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    exerciseBizType = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    avForwardType = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // {"episodeId":7,"exerciseBizType":1} clears bits 0 and 3, giving 0xfffffff6 rather than
        // 0xffffffe0, so the constructor with defaults is used for the other three fields.
        if (mask == 0xffffffe0.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return LiveConfig(
                episodeId!!,
                supportMultiGroup!!,
                videoDisplayType!!,
                exerciseBizType!!,
                avForwardType!!
            )
        } else {
            // Besides the Long and Boolean there are four Int parameters: three for properties and
            // the mask last, followed by the marker.
            val localConstructor = constructorRef ?:
                    LiveConfig::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { constructorRef = it }
            return localConstructor.newInstance(
                episodeId,
                supportMultiGroup,
                videoDisplayType,
                exerciseBizType,
                avForwardType,
                mask,
              /* DefaultConstructorMarker */ null)
        }
    }

    override fun toString(): String {
        // 32 equals 21 for "GeneratedJsonAdapter(", plus 10 for "LiveConfig", plus 1 for ")".
        return (32).let { capacity ->
            StringBuilder(capacity).apply { append("GeneratedJsonAdapter(").append("LiveConfig").append(')') }
        }.toString()
    }

    override fun toJson(writer: JsonWriter, value_: LiveConfig?) {
        // A null value fails here with IllegalArgumentException.
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        // Writes keys in the same order as options, with supportMultiGroup under its property name
        // rather than the getter's name.
        writer.beginObject()
        writer.name("episodeId")
        longAdapter.toJson(writer, value_.episodeId)
        writer.name("supportMultiGroup")
        booleanAdapter.toJson(writer, value_.supportMultiGroup)
        writer.name("videoDisplayType")
        intAdapter.toJson(writer, value_.videoDisplayType)
        writer.name("exerciseBizType")
        intAdapter.toJson(writer, value_.exerciseBizType)
        writer.name("avForwardType")
        intAdapter.toJson(writer, value_.avForwardType)
        writer.endObject()
    }
}
