/*
 * A single position's enrollment figures, identified by a Long positionId and carrying its
 * department and name; employCount and positionId are plain numbers, while the other counts are
 * nullable strings.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EnrollPositionInfo(val competition: String?,
                         val department: String?,
                         val employCount: Int,
                         val name: String?,
                         val paymentCount: String?,
                         val positionId: Long,
                         val signUpCount: String?,
                         val verifyCount: String?) : IJsonable {
    override fun writeJson(): String = JsonHelper.toJson(this)
}
