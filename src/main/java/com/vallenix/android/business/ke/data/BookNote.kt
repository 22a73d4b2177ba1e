/*
 * Holds a note summary made up of a book list, page count, note flag, teacher and review, each
 * defaulted so partial JSON still builds an instance.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

/**
 * Java callers read hasNote through isHasNote.
 */
@JsonClass(generateAdapter = true)
data class BookNote(
    // 笔记列表
    val books: List<BookInfo>? = null,

    // 页数
    val pageCount: Int = 0,

    // 是否有笔记
    @get:JvmName("isHasNote")
    val hasNote: Boolean = false,

    // 老师信息
    val teacher: Teacher? = null,

    // 老师寄语
    val review: String? = null
) : IJsonable {
    override fun writeJson(): String = JsonHelper.toJson(this)

}
