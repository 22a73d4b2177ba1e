/*
 * Holds one lecture tab's id, course id and display name, with a Moshi adapter generated for it.
 */
package com.vallenix.android.module.vip.course.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MemberLectureTab(
    val id: Int,
    val courseId: Int,
    val name: String
)
