/*
 * Holds one major's category, discipline and major codes and names, plus its level, for reading
 * from or writing to JSON; writeJson passes the object to JsonHelper.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
class AssistMajor : IJsonable {
    var categoryCode: String? = null
    var categoryName: String? = null
    var disciplineCode: String? = null
    var disciplineName: String? = null
    var majorCode: String? = null
    var majorLevel: Int = 0
    var majorName: String? = null

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
