/*
 * Data for one item in the manage list; cats may be null, and ItemEditDialog reads only the first
 * image and the first tag.
 */
package com.vallenix.android.module.snmanage.manage

import androidx.annotation.Keep
import com.vallenix.android.common.data.BaseData

@Keep
class ItemData(
    val id: Long, // 物品的id
    val title: String, // 物品的标题
    val status: Int, // 物品的状态
    val canOpen: Boolean, // 是否能开封
    val images: Array<String>, // 物品的图片
    val hasExpiredDate: Boolean, // 物品是否具有过期时长设置
    val expiredDays: Int, // 物品的过期时长设置
    val restDays: Int, // 物品剩余保质期
    val cats: List<ItemCatType>?, // 物品所属标签集合
) : BaseData() {}
