/*
 * Converts TikuUserStudyEventPayload to and from JSON with Moshi, matching the five field names
 * through options. fromJson records in mask which defaulted fields it read, and from that chooses
 * between the plain constructor and the synthetic defaults constructor. toJson always writes all
 * five fields in a fixed order.
 */
package com.vallenix.android.exercise.timer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TikuUserStudyEventPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TikuUserStudyEventPayload>() {
    /**
     * The index order here is what selectName returns and what the when branches in fromJson
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("studyTime", "startTime",
            "subType", "tikuPrefix", "questionId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "studyTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "subType")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "tikuPrefix")

    @Volatile
    private var constructorRef: Constructor<TikuUserStudyEventPayload>? = null

    /**
     * Capacity 47 is the length of the built text: 21 for "GeneratedJsonAdapter(", 25 for the type
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TikuUserStudyEventPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): TikuUserStudyEventPayload {
        // Bits start set and are cleared as each defaulted parameter is read: bit 0 studyTime, bit
        // 1 startTime, bit 3 tikuPrefix. subType and questionId have no bit; when missing or null
        // they stay 0.
        var mask = -1
        var studyTime = 0L
        var startTime = 0L
        var subType = 0
        var tikuPrefix: String? = null
        var questionId = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null skips the field without clearing its bit, so the constructor
                    // default applies instead.
                    studyTime = longAdapter.fromJson(reader) ?: continue
                    mask = mask and 1.inv()
                }
                1 -> {
                    startTime = longAdapter.fromJson(reader) ?: continue
                    mask = mask and 2.inv()
                }
                2 -> subType = intAdapter.fromJson(reader) ?: continue
                3 -> {
                    tikuPrefix = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> questionId = longAdapter.fromJson(reader) ?: continue
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF4 is -1 with bits 0, 1 and 3 cleared, meaning studyTime, startTime and
        // tikuPrefix were all read and no defaults are needed.
        return if (mask == 0xFFFFFFF4.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            TikuUserStudyEventPayload(
                    studyTime = studyTime,
                    startTime = startTime,
                    subType = subType,
                    tikuPrefix = tikuPrefix,
                    questionId = questionId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                TikuUserStudyEventPayload::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Bits still set in mask tell the synthetic constructor which parameters take their
            // defaults; the constructor lookup is cached in constructorRef after the first use.
            localConstructor.newInstance(
                studyTime,
                startTime,
                subType,
                tikuPrefix,
                questionId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TikuUserStudyEventPayload?) {
        // Null values throw here; nullSafe() is needed to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("studyTime")
        longAdapter.toJson(writer, value_.studyTime)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("subType")
        intAdapter.toJson(writer, value_.subType)
        writer.name("tikuPrefix")
        stringAdapter.toJson(writer, value_.tikuPrefix)
        writer.name("questionId")
        longAdapter.toJson(writer, value_.questionId)
        writer.endObject()
    }
}
