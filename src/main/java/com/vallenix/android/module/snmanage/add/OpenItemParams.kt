/*
 * Pairs an item id with the date parameters recorded for opening it.
 */
package com.vallenix.android.module.snmanage.add

import com.vallenix.android.common.data.BaseData

class OpenItemParams(
        val id: Long,
        val open: SaveItemDateParams
) : BaseData()
