/*
 * Holds position requirement fields and exposes them through numbered ids. getContent renders an
 * id as display text, and setValue writes a chosen string back for the same ids. writeJson hands
 * the whole object to JsonHelper.toJson.
 */
package com.vallenix.android.moment.home.zhaokao.data

import android.text.TextUtils
import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
class PositionRequireInfo : IJsonable {
    var province: String? = null
    var city: String? = null
    var county: String? = null
    var institutionRegion: String? = null
    var recruitScope: String? = null
    var serviceCategory: String? = null
    var searchAdjust = false

    // id: 1 service category, 2 province/city/county, 3 institution region, 4 recruit scope, 5 search adjust
    fun getContent(id: Int): String? = when (id) {
            2 -> {
                // Joins the non-empty parts with single spaces. For example, province "A", city
                // null and county "C" give "A C", while a missing province with city "B" gives "
                // B" with a leading space.
                val s = StringBuilder()
                if (!TextUtils.isEmpty(province)) {
                    s.append(province)
                }
                if (!TextUtils.isEmpty(city)) {
                    s.append(" $city")
                }
                if (!TextUtils.isEmpty(county)) {
                    s.append(" $county")
                }
                s.toString()
            }
            3 -> institutionRegion
            4 -> recruitScope
            5 -> if (searchAdjust) "是" else "否"
            1 -> serviceCategory
            else -> ""
        }

    /**
     * Ids 1, 3, 4 and 5 mirror getContent, while id 2 and any other id change nothing. For id 5,
     * any value other than exactly "是" clears searchAdjust.
     */
    fun setValue(type: Int, value: String) {
        when (type) {
            3 -> this.institutionRegion = value
            4 -> this.recruitScope = value
            5 -> searchAdjust = TextUtils.equals("是", value)
            1 -> serviceCategory = value
        }
    }

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
