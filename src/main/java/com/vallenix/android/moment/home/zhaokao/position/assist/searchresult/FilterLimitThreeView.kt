/*
 * Shows FilterTag items in a three-column, multi-select grid, with a confirm button that runs an
 * action supplied by the caller. initView inflates the binding. bindTags sets up the
 * SelectableGroup with the view holder factory but no selection listener, gives it the tags and
 * wires the confirm button. So the caller's only signal back is the Runnable, which runs when
 * confirm is pressed. onItemClick runs that Runnable and then reports the click to Sensors Data
 * auto-tracking.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist.searchresult

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentAssistFilterLimitThreeBinding
import com.vallenix.android.ui.selectable.SelectableGroup
import com.vallenix.android.ui.selectable.SelectableViewHolder
import unnamed.SelectableItem
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.DensityUtils

class FilterLimitThreeView : FbLinearLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.initView(context, inflater, attrs)
        binding = MomentAssistFilterLimitThreeBinding.inflate(inflater, this, true)
    }

    private lateinit var binding: MomentAssistFilterLimitThreeBinding

    /**
     * Each call replaces the confirm button's click listener, so only the Runnable from the latest
     * call runs.
     */
    fun bindTags(articleTags: List<FilterTag>, runnable: Runnable?) {
        val groupViewConfig = SelectableGroup.Config
            .Builder()
            .setColumnCount(3)
            .setItemSpacing(DensityUtils.dpToPx(15f))
            .setMultiSelect(true)
            .build()
        // The null listener means individual taps report nothing to the caller; the outcome is
        // seen only through the confirm action.
        binding.selectableGroup.setup({ parent -> createViewHolder(parent) as SelectableViewHolder<SelectableItem> }, null, groupViewConfig)
        binding.selectableGroup.setData(articleTags)

        binding.confirmButton.setOnClickListener {
            // Clicks go through onItemClick so the action and the click tracking happen together.
            onItemClick(runnable, it)
        }
    }

    companion object {
        @JvmStatic
        @SensorsDataInstrumented
        private fun onItemClick(runnable: Runnable?, view : View?) {
            // A null runnable is skipped, but the click is still tracked below.
            runnable?.run()
            // Tracking runs after the action, so an exception thrown by the runnable prevents the
            // click from being recorded.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @JvmStatic
        fun createViewHolder(parent: ViewGroup): SelectableViewHolder<FilterTag> {
            return ThreeTagViewHolder(parent, R.layout.moment_zhaokao_tag_course_item)
        }
    }

    class ThreeTagViewHolder(parent: ViewGroup, layoutId: Int) : SelectableViewHolder<FilterTag>(parent, layoutId) {

        override fun bindData(tag: FilterTag) {
           // Same binding as the relation view: !! fails if R.id.title is missing, and isSelected
           // makes the title show the tag's selection state.
           itemView.findViewById<TextView>(R.id.title)!!.let {
                it.text = tag.name
                it.isSelected = tag.isSelected
           }
        }
    }
}
