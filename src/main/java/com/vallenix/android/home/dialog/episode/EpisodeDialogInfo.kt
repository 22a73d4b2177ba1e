/*
 * Holds an episode together with the image data shown alongside it, as Moshi reads it from JSON;
 * image fields absent from the JSON take the empty or zero defaults.
 */
package com.vallenix.android.home.dialog.episode

import com.vallenix.android.business.ke.data.Episode
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeDialogInfo(
    val episode: Episode,
    val image: Image
) {
    @JsonClass(generateAdapter = true)
    data class Image(
        val backgroundImage: String = "", //背景图
        val imageWidth: Int = 0, //图片宽度
        val imageHeight: Int = 0, //图片高度
        val linkType: Int = 0, //链接类型
        val link: String = ""
    )
}
