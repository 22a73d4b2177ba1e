/*
 * Response data holding per-status item counts and their overall total.
 */
package com.vallenix.android.module.snmanage.manage

import com.vallenix.android.common.data.BaseData

class ItemManageStat(
    val detail: List<UserItemsStat>,
    val totalCount: Int
) : BaseData()
