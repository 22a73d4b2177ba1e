/*
 * Holds two optional lists of search conditions, required ones and resume ones, where each entry
 * is an id with a name. Both the outer class and ConditionInfo serialize through JsonHelper in
 * writeJson.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
class AssistSearchCondition : IJsonable {
    var requiredConditionList: List<ConditionInfo>? = null
    var resumeConditionList: List<ConditionInfo>? = null

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }

    @JsonClass(generateAdapter = true)
    class ConditionInfo : IJsonable {

        var id: Int = 0
        lateinit var name: String

        override fun writeJson(): String {
            return JsonHelper.toJson(this)
        }
    }
}
