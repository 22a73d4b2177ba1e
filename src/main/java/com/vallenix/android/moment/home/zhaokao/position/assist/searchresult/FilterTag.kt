package com.vallenix.android.moment.home.zhaokao.position.assist.searchresult

import unnamed.SelectableItem

/**
 * A filter choice of the assistant's results: its label, its type (a lifted limit or a sort order)
 * and whether it is chosen.
 */
class FilterTag : SelectableItem {
    var name: String? = null
    var type = 0
    override var isSelected = false
    override val isExclusive = false

    /** The name under which the request lifts this limit: 0 major, 1 degree, 2 household. */
    val limitThreeValue: String
        get() = LIMIT_VALUES.getOrElse(type) { "" }

    override fun equals(other: SelectableItem): Boolean {
        return other is FilterTag && other.type == type
    }

    private companion object {
        val LIMIT_VALUES = listOf("major", "degree", "household")
    }
}
