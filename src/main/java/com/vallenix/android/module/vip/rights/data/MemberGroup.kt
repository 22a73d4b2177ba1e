/*
 * Moshi-adaptable course entry holding that course's member configs, plus a UI selection flag.
 */
package com.vallenix.android.module.vip.rights.data

import com.vallenix.android.module.vip.data.MemberConfig
import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberGroup (
    val courseId: Long,
    val courseName: String,
    val memberConfigs: List<MemberConfig>,
) : Serializable {
    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore it; starts
     * false.
     */
    var isSelected:Boolean = false
}
