/*
 * A department's enrollment figures: only employCount is a plain Int, the other counts stay
 * nullable strings, and writeJson serializes the object through JsonHelper.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EnrollDeptInfo(val competition: String?,
                     val department: String?,
                     val employCount: Int,
                     val paymentCount: String?,
                     val signUpCount: String?,
                     val verifyCount: String?) : IJsonable {
    override fun writeJson(): String = JsonHelper.toJson(this)
}
