/*
 * A selectable filter tab that counts as equal to another selectable item only when that item is
 * also a FilterTabInfo with the same id.
 */
package com.vallenix.android.moment.home.zhaokao.enroll

import com.vallenix.android.common.data.BaseData

import unnamed.SelectableItem

class FilterTabInfo : BaseData(), SelectableItem {
    override var isExclusive: Boolean = false
    override var isSelected: Boolean = false
    var id: Long = 0
    lateinit var name: String

    override fun equals(other: SelectableItem): Boolean {
        return other is FilterTabInfo && id == other.id
    }
}
