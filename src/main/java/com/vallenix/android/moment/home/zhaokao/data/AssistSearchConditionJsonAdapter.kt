/*
 * Reads and writes AssistSearchCondition as a JSON object with Moshi and uses one list adapter for
 * both condition lists. fromJson collects each list into a local variable, marks it set and skips
 * unknown keys. It then copies only the lists that appeared into a new object. toJson writes both
 * lists under their keys.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AssistSearchConditionJsonAdapter(
moshi: Moshi
) : JsonAdapter<AssistSearchCondition>() {
    /**
     * Index 0 maps to requiredConditionList and 1 to resumeConditionList in fromJson's when, so
     * this order must stay in step with it.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("requiredConditionList", "resumeConditionList")

    /**
     * The adapter is built for a parameterized List of ConditionInfo, so Moshi reads each element
     * with the ConditionInfo adapter.
     */
    private val conditionListAdapter: JsonAdapter<List<AssistSearchCondition.ConditionInfo>> = moshi.adapter<List<AssistSearchCondition.ConditionInfo>>(Types.newParameterizedType(List::class.java,
            AssistSearchCondition.ConditionInfo::class.java), emptySet(), "requiredConditionList")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AssistSearchCondition").append(')')
    }

    override fun fromJson(reader: JsonReader): AssistSearchCondition {
        var requiredConditionList: List<AssistSearchCondition.ConditionInfo>? = null
        var resumeConditionList: List<AssistSearchCondition.ConditionInfo>? = null
        var index: Int
        var requiredConditionListSet: Boolean
        requiredConditionListSet = false
        var resumeConditionListSet: Boolean
        resumeConditionListSet = false

        reader.beginObject()

        while (reader.hasNext()) {
            index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    requiredConditionList = this.conditionListAdapter.fromJson(reader)
                    requiredConditionListSet = true
                }
                1 -> {
                    resumeConditionList = this.conditionListAdapter.fromJson(reader)
                    resumeConditionListSet = true
                }
            }
        }

        reader.endObject()
        return AssistSearchCondition().apply {
            // A key sent as null still assigns null, and a missing key keeps the default null. For
            // example, {"resumeConditionList":[]} gives an empty resume list and a null required
            // list.
            this.requiredConditionList = if (requiredConditionListSet) requiredConditionList else this.requiredConditionList
            this.resumeConditionList = if (resumeConditionListSet) resumeConditionList else this.resumeConditionList
        }
    }

    override fun toJson(writer: JsonWriter, value: AssistSearchCondition?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("requiredConditionList")
        conditionListAdapter.toJson(writer, value.requiredConditionList)
        writer.name("resumeConditionList")
        conditionListAdapter.toJson(writer, value.resumeConditionList)
        writer.endObject()
    }
}
