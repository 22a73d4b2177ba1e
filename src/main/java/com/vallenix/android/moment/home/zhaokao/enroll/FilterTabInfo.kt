package com.vallenix.android.moment.home.zhaokao.enroll

import com.vallenix.android.common.data.BaseData

import unnamed.Selectable

class FilterTabInfo : BaseData(), Selectable {
    override var isExclusive: Boolean = false
    override var isSelected: Boolean = false
    var id: Long = 0
    lateinit var name: String

    /**
     * Equality is by id only; name and selection state are ignored.
     */
    override fun equals(other: Selectable): Boolean {
        return other is FilterTabInfo && id == other.id
    }
}
