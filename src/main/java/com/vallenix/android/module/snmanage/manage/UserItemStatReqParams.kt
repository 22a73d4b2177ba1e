/*
 * Request body naming the item categories to count, where cats may be null.
 */
package com.vallenix.android.module.snmanage.manage

import com.vallenix.android.common.data.BaseData

class UserItemStatReqParams(val cats: List<ItemCatType>?) : BaseData()
