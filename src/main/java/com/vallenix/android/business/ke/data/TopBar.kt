/*
 * Holds an id, title, course id, version number, icon and jump path, parsed by Moshi and turned
 * back into a JSON string through JsonHelper.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class TopBar(val id : Long = 0,
                  val title : String? = null,
                  val courseId : Int = 0,
                  val currentVersion : Int = 0,
                  val iconImage : String? = null,
                  val jumpPath : String? = null): IJsonable {

  override fun writeJson(): String {
    return JsonHelper.toJson(this)
  }

}
