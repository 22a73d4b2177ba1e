/*
 * Bundles an item's id, title, image resource ids, categories, production and open date
 * parameters, notice offsets, quantity (default one), an optional comment and an optional
 * ProductInfo from the barcode result package. The class is open to subclasses.
 */
package com.vallenix.android.module.snmanage.add

import com.vallenix.android.common.data.BaseData
import com.vallenix.android.module.snmanage.barcode.result.ProductInfo
import com.vallenix.android.module.snmanage.manage.ItemCatType

open class SaveItemReqParams(
        val id: Long,
        val title: String,
        val imageResourceIds: List<String>?,
        val cats: List<ItemCatType>?,
        val production: SaveItemDateParams?,
        val open: SaveItemDateParams?,
        val noticeOffsetDays: List<Int>?,
        val quantity: Int = 1,
        val comment: String? = null,
        val extraInfo: ProductInfo? = null
) : BaseData()
