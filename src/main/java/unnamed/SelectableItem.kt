package unnamed

/**
 * An item of a selectable group: it keeps its own selected state; an exclusive item (such as
 * "all") clears the others when chosen, and a disabled one can't be chosen. Declared with
 * properties so that Kotlin items (FilterTabInfo) and Java items (isSelected()/setSelected())
 * both implement it.
 */
interface SelectableItem {

    fun equals(other: SelectableItem): Boolean

    var isSelected: Boolean

    val isExclusive: Boolean

    val isEnable: Boolean
        get() = true
}
