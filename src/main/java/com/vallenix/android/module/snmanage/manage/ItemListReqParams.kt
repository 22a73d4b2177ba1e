/*
 * Query for a page of len items from start, filtered by tags, status and an optional title
 * keyword.
 */
package com.vallenix.android.module.snmanage.manage

import androidx.annotation.Keep
import com.vallenix.android.common.data.BaseData

@Keep
class ItemListReqParams(
    val cats: List<ItemCatType>, // 所选标签
    val start: Int, // 开始
    val len: Int, // 长度
    val status: Int, // 物品状态
    val title: String?, // 搜索关键字
) : BaseData() {}
