/*
 * Converts EnrollDeptInfo to and from a flat JSON object with six known keys. fromJson reads the
 * object key by key into locals, matching names by index against options, and calls the
 * constructor only once the object is closed. toJson writes all six keys in a fixed order. One
 * string adapter serves every string field.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EnrollDeptInfoJsonAdapter(moshi: Moshi) : JsonAdapter<EnrollDeptInfo>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * must keep this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("competition", "department",
            "employCount", "paymentCount", "signUpCount", "verifyCount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "competition")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "employCount")

    override fun fromJson(reader: JsonReader): EnrollDeptInfo = reader.run {
        beginObject()

        var competition: String? = null
        var department: String? = null
        // A missing employCount key leaves 0, so an absent count cannot be told apart from a real
        // zero.
        var employCount: Int = 0
        var paymentCount: String? = null
        var signUpCount: String? = null
        var verifyCount: String? = null

        while (hasNext()) {
            // An unlisted name gives -1 without being consumed, which is why that branch skips
            // both the name and its value.
            when (selectName(options)) {
                0 -> competition = stringAdapter.fromJson(this)
                1 -> department = stringAdapter.fromJson(this)
                2 -> employCount = intAdapter.fromJson(this) ?: employCount
                3 -> paymentCount = stringAdapter.fromJson(this)
                4 -> signUpCount = stringAdapter.fromJson(this)
                5 -> verifyCount = stringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // The whole value is dropped, nested arrays or objects included, so the loop
                    // resumes at the next key.
                    skipValue()
                }
            }
        }

        // A key seen twice keeps its last value, because each branch overwrites its local.
        endObject()
        EnrollDeptInfo(
                competition = competition,
                department = department,
                employCount = employCount,
                paymentCount = paymentCount,
                signUpCount = signUpCount,
                verifyCount = verifyCount)
    }

    override fun toString(): String = "GeneratedJsonAdapter(EnrollDeptInfo)"

    override fun toJson(writer: JsonWriter, value: EnrollDeptInfo?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("competition")
        stringAdapter.toJson(writer, value.competition)
        writer.name("department")
        stringAdapter.toJson(writer, value.department)
        writer.name("employCount")
        intAdapter.toJson(writer, value.employCount)
        writer.name("paymentCount")
        stringAdapter.toJson(writer, value.paymentCount)
        writer.name("signUpCount")
        stringAdapter.toJson(writer, value.signUpCount)
        writer.name("verifyCount")
        stringAdapter.toJson(writer, value.verifyCount)
        writer.endObject()
    }
}
