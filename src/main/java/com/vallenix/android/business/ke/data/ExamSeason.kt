/*
 * Holds an exam season's fields; each has a default, so Moshi can build one from JSON that lacks
 * any key.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExamSeason(
    val id: Int = 0,
    val name: String? = null,
    val courseId: Int = 0,
    val labelId: Int = 0
) : IJsonable
