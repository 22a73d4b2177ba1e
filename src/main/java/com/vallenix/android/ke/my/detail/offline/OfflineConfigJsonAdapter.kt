/*
 * Converts OfflineConfig to and from JSON for Moshi, matching the four keys by index and handing
 * each nested section to the adapter Moshi supplies for its type. fromJson tracks in a bit mask
 * which fields were read. If all four were read, it calls the primary constructor; otherwise it
 * reflectively calls the Kotlin defaults constructor with that mask, so the unread fields get
 * their declared defaults. That constructor is looked up once and cached in constructorRef. toJson
 * writes all four keys every time, null sections included.
 */
package com.vallenix.android.ke.my.detail.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class OfflineConfigJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OfflineConfig>() {
    /**
     * Positions here are the numbers matched in fromJson, so reordering the names requires
     * reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offlineClassId", "leaveConfig",
            "seatConfig", "feedbackConfig")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "offlineClassId")

    private val leaveConfigAdapter =
            moshi.adapter<OfflineConfig.LeaveConfig?>(OfflineConfig.LeaveConfig::class.java, emptySet(),
            "leaveConfig")

    private val seatConfigAdapter =
            moshi.adapter<OfflineConfig.SeatConfig?>(OfflineConfig.SeatConfig::class.java, emptySet(),
            "seatConfig")

    private val feedbackConfigAdapter =
            moshi.adapter<OfflineConfig.FeedbackConfig?>(OfflineConfig.FeedbackConfig::class.java, emptySet(),
            "feedbackConfig")

    /**
     * Set on the first read that lacks a field; Volatile makes it visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<OfflineConfig>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OfflineConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): OfflineConfig {
        // Starts with all bits set; reading a field clears its bit (1, 2, 4 or 8), so a bit left
        // set means that field keeps its default.
        var mask0 = -1
        var offlineClassId: Long = 0
        var leaveConfig: OfflineConfig.LeaveConfig? = null
        var seatConfig: OfflineConfig.SeatConfig? = null
        var feedbackConfig: OfflineConfig.FeedbackConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null id is skipped by continue, so its bit stays set and 0 applies.
                    val offlineClassId0 = longAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 1.inv()
                    offlineClassId = offlineClassId0
                }
                1 -> {
                    // A null section is stored and its bit cleared, so an explicit null and a
                    // missing key both give null.
                    leaveConfig = leaveConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    seatConfig = seatConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    feedbackConfig = feedbackConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: all four keys clear bits 0 to 3, leaving 0xfffffff0; without seatConfig the
        // mask is 0xfffffff4 and the reflective path runs.
        return if (mask0 == 0xfffffff0.toInt()) {
            OfflineConfig(offlineClassId, leaveConfig, seatConfig, feedbackConfig)
        } else {
            val constructorRef = this.constructorRef
                    ?: run {
                        val tempConstructor = OfflineConfig::class.java.getDeclaredConstructor(
                                Long::class.javaPrimitiveType, OfflineConfig.LeaveConfig::class.java,
                                OfflineConfig.SeatConfig::class.java, OfflineConfig.FeedbackConfig::class.java, Int::class.javaPrimitiveType,
                                DefaultConstructorMarker::class.java)
                        this.constructorRef = tempConstructor
                        tempConstructor
                    }
            // The trailing null fills the marker parameter; the mask tells the constructor which
            // arguments to replace with defaults.
            constructorRef.newInstance(
                    offlineClassId,
                    leaveConfig,
                    seatConfig,
                    feedbackConfig,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OfflineConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offlineClassId")
        longAdapter.toJson(writer, value.offlineClassId)
        writer.name("leaveConfig")
        leaveConfigAdapter.toJson(writer, value.leaveConfig)
        writer.name("seatConfig")
        seatConfigAdapter.toJson(writer, value.seatConfig)
        writer.name("feedbackConfig")
        feedbackConfigAdapter.toJson(writer, value.feedbackConfig)
        writer.endObject()
    }
}
