/*
 * Carries optional banners and topBars lists, both null by default; only banners can be
 * reassigned, and writeJson returns JsonHelper.toJson of it.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class CourseNav(
    var banners: List<Banner>? = null,
    val topBars: List<TopBar>? = null
) : IJsonable {

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
