/*
 * A generic tree node: an optional payload, optional child nodes of the same type and a total,
 * serializable through JsonHelper.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class NodeWrapper<T>(
    val node: T? = null,
    val children: List<NodeWrapper<T>>? = null,
    val total: Int = 0
) : IJsonable {

    override fun writeJson(): String = JsonHelper.toJson(this)
}
