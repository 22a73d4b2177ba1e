/*
 * A sort choice with an id and a name. isSelected lives outside the constructor, starts false and
 * can be changed after creation; writeJson serializes the object through JsonHelper.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

/**
 * 报录比排序
 */

@JsonClass(generateAdapter = true)
class EnrollSortType(val id: Int, val name: String) : IJsonable {


    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }

    // 单选条件 在此变量中记录
    var isSelected = false

    companion object {
        const val ID_EMPLOY_COUNT = 2
    }
}
