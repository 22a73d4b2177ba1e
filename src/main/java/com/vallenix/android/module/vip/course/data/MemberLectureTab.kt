package com.vallenix.android.module.vip.course.data

import unnamed.rq3

/**
 * Property names must match the keys read by MemberLectureTabJsonAdapter: id, courseId and name.
 */
@rq3(generateAdapter = true)
class MemberLectureTab(
    val id: Int,
    val courseId: Int,
    val name: String
)
