/*
 * An id-and-name tag that is Serializable, with equality and hashing over both fields.
 */
package com.vallenix.android.business.moment.bean

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExamTag(val id: Int, val name: String) : Serializable {
}
