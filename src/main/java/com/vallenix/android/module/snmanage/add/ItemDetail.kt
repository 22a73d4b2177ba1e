/*
 * Describes one item: title, images, categories, production time with quality period, notice
 * offsets, open time with opened quality period, quantity defaulting to one, and an optional
 * comment.
 */
package com.vallenix.android.module.snmanage.add

import com.vallenix.android.common.data.BaseData
import com.vallenix.android.module.snmanage.manage.ItemCatType

class ItemDetail(
        val id: Long,
        val title: String,
        val imageResourceIds: List<String>?,
        val images: List<String>?,
        val cats: List<ItemCatType>?,
        val productionDateTime: Long,
        val qualityPeriod: Int,
        val noticeOffsetDays: List<Int>?,
        val openDateTime: Long,
        val openedQualityPeriod: Int,
        val quantity: Int = 1,
        val comment: String? = null
) : BaseData()
