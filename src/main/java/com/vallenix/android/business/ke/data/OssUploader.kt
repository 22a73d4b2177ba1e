/*
 * Pairs a resource id with its upload URL, both required non-null strings, and serializes itself
 * through JsonHelper.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class OssUploader(val resourceId: String,
                val resourceUploadUrl: String) : IJsonable {
    override fun writeJson(): String = JsonHelper.toJson(this)
}
