/*
 * Holds a book id and its page ranges, both defaulted. startPageIndex reads only the first range's
 * startPageNum, so ranges starting at 5 then 2 give 5, and it gives 0 when
 * CollectionUtils.isEmpty(pageRanges) holds.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.CollectionUtils
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class BookInfo(
    // 笔记ID
    val bookId: Long = 0,

    // 教材范围
    val pageRanges: List<BookRange>? = null
) : IJsonable {
    /**
     * 笔记起始的页码
     */
    val startPageIndex: Int
        get() = if (CollectionUtils.isEmpty(pageRanges)) 0 else pageRanges!![0].startPageNum

    override fun writeJson(): String = JsonHelper.toJson(this)

}
