/*
 * Four string lists, tiku, image, latex and share, each required when read through Moshi.
 */
package com.vallenix.android.business.tiku.common.logic

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CdnConfig(
    val tiku: List<String>,
    val image: List<String>,
    val latex: List<String>,
    val share: List<String>
) : Serializable
