/*
 * Shows FilterTag items in a two-column, single-select grid and hands the tapped tag to a
 * callback. initView inflates the binding into this layout. bindTags then sets up the
 * SelectableGroup with a view holder factory and a selection listener, and gives it the tags. Each
 * holder writes the tag's name into its title TextView and copies the tag's selection flag onto
 * it.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist.searchresult

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentAssistFilterRelationBinding
import com.vallenix.android.ui.selectable.SelectableGroup
import com.vallenix.android.ui.selectable.SelectableViewHolder
import unnamed.SelectableItem
import unnamed.ValueCallback2
import unnamed.DensityUtils

class FilterLimitRelationView : FbLinearLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.initView(context, inflater, attrs)
        binding = MomentAssistFilterRelationBinding.inflate(inflater, this, true)
    }

    /**
     * Assigned in initView; any use of bindTags before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MomentAssistFilterRelationBinding

    fun bindTags(articleTags: List<FilterTag>, onConfirmListener: ValueCallback2<FilterTag>) {
        val groupViewConfig = SelectableGroup.Config
            .Builder()
            .setColumnCount(2)
            .setItemSpacing(DensityUtils.dpToPx(15f))
            .setMultiSelect(false)
            .build()
        binding.selectableGroup.setup(
            { parent -> createViewHolder(parent) as SelectableViewHolder<SelectableItem> },
            { selectable, _ -> onConfirmListener.accept(selectable as FilterTag) },
            groupViewConfig
        )
        binding.selectableGroup.setData(articleTags)
    }

    companion object {
        @JvmStatic
        fun createViewHolder(parent: ViewGroup): SelectableViewHolder<FilterTag> {
            return RelationTagViewHolder(parent, R.layout.moment_zhaokao_tag_course_item)
        }
    }

    class RelationTagViewHolder(parent: ViewGroup, layoutId: Int) : SelectableViewHolder<FilterTag>(parent, layoutId) {

        override fun bindData(tag: FilterTag) {
            // The !! makes a layout without R.id.title fail at bind time.
            itemView.findViewById<TextView>(R.id.title)!!.let {
                it.text = tag.name
                // Setting isSelected on the TextView lets selected-state drawables and colours
                // show the tag's selection.
                it.isSelected = tag.isSelected
            }
        }
    }
}
