/*
 * Converts EnrollPositionInfo to and from a JSON object with eight known keys. fromJson collects
 * values into locals as names arrive, in any order, then builds the object after endObject. toJson
 * emits the keys in the order options lists them. Each field type (Int, Long and nullable String)
 * uses one adapter, taken from the given Moshi at construction.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EnrollPositionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<EnrollPositionInfo>() {
    /**
     * selectName returns a name's position in this list, so branch 3 is name and branch 5 is
     * positionId; adding a key means renumbering every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("competition", "department",
            "employCount", "name", "paymentCount", "positionId", "signUpCount", "verifyCount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "competition")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "employCount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "positionId")

    override fun fromJson(reader: JsonReader): EnrollPositionInfo = reader.run {
        beginObject()

        var competition: String? = null
        var department: String? = null
        var employCount: Int = 0
        var name: String? = null
        var paymentCount: String? = null
        // Without a positionId key, the result carries 0, just as employCount does without its
        // key.
        var positionId: Long = 0L
        var signUpCount: String? = null
        var verifyCount: String? = null

        while (hasNext()) {
            when (selectName(options)) {
                0 -> competition = stringAdapter.fromJson(this)
                1 -> department = stringAdapter.fromJson(this)
                // If the adapter yields null, the elvis keeps whatever employCount already held:
                // 0, or the value from an earlier occurrence.
                2 -> employCount = intAdapter.fromJson(this) ?: employCount
                3 -> name = stringAdapter.fromJson(this)
                4 -> paymentCount = stringAdapter.fromJson(this)
                5 -> positionId = longAdapter.fromJson(this) ?: positionId
                6 -> signUpCount = stringAdapter.fromJson(this)
                7 -> verifyCount = stringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Dropping the value leaves the reader on the next name, which the following
                    // hasNext and selectName calls expect.
                    skipValue()
                }
            }
        }

        // Construction waits until here so that every key has been seen; a repeated key
        // contributes its last value.
        endObject()
        EnrollPositionInfo(
                competition = competition,
                department = department,
                employCount = employCount,
                name = name,
                paymentCount = paymentCount,
                positionId = positionId,
                signUpCount = signUpCount,
                verifyCount = verifyCount)
    }

    override fun toString(): String = "GeneratedJsonAdapter(EnrollPositionInfo)"

    override fun toJson(writer: JsonWriter, value: EnrollPositionInfo?) {
        // Null is refused before beginObject, so nothing is half written.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("competition")
        stringAdapter.toJson(writer, value.competition)
        writer.name("department")
        stringAdapter.toJson(writer, value.department)
        writer.name("employCount")
        intAdapter.toJson(writer, value.employCount)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("paymentCount")
        stringAdapter.toJson(writer, value.paymentCount)
        writer.name("positionId")
        longAdapter.toJson(writer, value.positionId)
        writer.name("signUpCount")
        stringAdapter.toJson(writer, value.signUpCount)
        writer.name("verifyCount")
        stringAdapter.toJson(writer, value.verifyCount)
        writer.endObject()
    }
}
