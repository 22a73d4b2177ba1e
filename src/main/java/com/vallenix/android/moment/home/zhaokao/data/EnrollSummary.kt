/*
 * Totals with a name: three Int counts, a nullable signUpCount string and a non-null name,
 * serialized by writeJson through JsonHelper.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EnrollSummary(val employCount: Int, val positionCount: Int, val logicCount: Int, val signUpCount: String?,
                    val name: String) : IJsonable {
    override fun writeJson(): String = JsonHelper.toJson(this)
}
