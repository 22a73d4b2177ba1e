/*
 * Converts EnrollSummary to and from a JSON object with five keys. fromJson fills locals in
 * whatever order the names arrive and builds the summary after the object closes. toJson writes
 * the keys in options order. The three Int counts share one adapter, while signUpCount and name
 * get separate String adapters that match their nullable and non-null types.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EnrollSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<EnrollSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("employCount", "positionCount",
            "logicCount", "signUpCount", "name")

    /**
     * Shared by employCount, positionCount and logicCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "employCount")

    private val signUpCountAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "signUpCount")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): EnrollSummary = reader.run {
        beginObject()

        // Each count missing from the input comes out as 0.
        var employCount: Int = 0
        var positionCount: Int = 0
        var logicCount: Int = 0
        var signUpCount: String? = null
        var name: String = ""

        while (hasNext()) {
            when (selectName(options)) {
                0 -> employCount = intAdapter.fromJson(this) ?: employCount
                1 -> positionCount = intAdapter.fromJson(this) ?: positionCount
                2 -> logicCount = intAdapter.fromJson(this) ?: logicCount
                3 -> signUpCount = signUpCountAdapter.fromJson(this)
                // Unlike signUpCount, name falls back to its default when the adapter yields null,
                // because the constructor needs a non-null String.
                4 -> name = nameAdapter.fromJson(this) ?: name
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Unknown keys are dropped together with their whole value, so extra fields in
                    // the payload do not break parsing.
                    skipValue()
                }
            }
        }

        // Duplicate keys resolve to the last value read.
        endObject()
        EnrollSummary(
                employCount = employCount,
                positionCount = positionCount,
                logicCount = logicCount,
                signUpCount = signUpCount,
                name = name)
    }

    override fun toString(): String = "GeneratedJsonAdapter(EnrollSummary)"

    override fun toJson(writer: JsonWriter, value: EnrollSummary?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("employCount")
        intAdapter.toJson(writer, value.employCount)
        writer.name("positionCount")
        intAdapter.toJson(writer, value.positionCount)
        writer.name("logicCount")
        intAdapter.toJson(writer, value.logicCount)
        writer.name("signUpCount")
        signUpCountAdapter.toJson(writer, value.signUpCount)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
