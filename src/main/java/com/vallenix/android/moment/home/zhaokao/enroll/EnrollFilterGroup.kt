/*
 * Shows filter tabs as a grid of selectable title items for the enroll screen. It supplies the
 * item layout, binds each FilterTabInfo's name and selected state, and sets up a three-column
 * SelectableGroup whose items cannot be deselected once chosen.
 */
package com.vallenix.android.moment.home.zhaokao.enroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.vallenix.android.moment.R
import com.vallenix.android.moment.home.zhaokao.filter.BaseFilterGroup
import com.vallenix.android.ui.selectable.SelectableGroup
import unnamed.DimensionUtils

class EnrollFilterGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFilterGroup<FilterTabInfo>(context, attrs, defStyleAttr) {
    public override fun getLayoutId(): Int = R.layout.moment_zhaokao_tag_course_item
    public override fun bindItem(itemView: View, tag: FilterTabInfo) {
        val title = itemView.findViewById<TextView>(R.id.title)!!
        title.text = tag.name
        // The title mirrors the tag's own isSelected flag, so each rebind shows the state stored
        // in the data.
        title.isSelected = tag.isSelected
    }

    /**
     * multiChoice is passed through unchanged. Spacing is 15dp, converted to pixels, and
     * setDeselectable(false) means a tap on a selected item does not clear it.
     */
    override fun createLayoutManager(multiChoice: Boolean): SelectableGroup.Config =
        SelectableGroup.Config.Builder()
            .setColumnCount(3)
            .setItemSpacing(DimensionUtils.dpToPx(15f))
            .setMultiSelect(multiChoice)
            .setDeselectable(false)
            .build()

}
