/*
 * Shows historical statistics as a four-column grid with one row per StatisticItem: the year, the
 * position value, the sub-department value and the department value. setStatisticItems clears the
 * grid, sizes it and calls addRow for each item. addRow builds each cell with createCell and pairs
 * it with layout params from createYearLayoutParams or createValueLayoutParams. The binding is
 * assigned in initView, so every later call depends on initView having run first.
 */
package com.vallenix.android.moment.home.zhaokao.position.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.gridlayout.widget.GridLayout

import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentPositionHistoryScoreBinding
import com.vallenix.android.moment.home.zhaokao.data.PositionDetail
import com.vallenix.android.ui.shadow.ShadowLinearLayout

import unnamed.CollectionUtils
import unnamed.DensityUtils

class PositionHistoryScoreView : FbLinearLayout {

    lateinit var binding: MomentPositionHistoryScoreBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle)

    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet) {
        super.initView(context, inflater, attrs)
        binding = MomentPositionHistoryScoreBinding.inflate(inflater, this, true)
    }

    fun setStatisticItems(statisticItems: List<PositionDetail.StatisticItem>) {
        // Clearing happens before the empty check, so an empty list leaves the grid with no rows
        // instead of the previous ones.
        binding.gridLayout.removeAllViews()
        if (CollectionUtils.isEmpty(statisticItems)) {
            return
        }
        binding.gridLayout.rowCount = statisticItems.size
        binding.gridLayout.columnCount = 4
        // Only the final element gets true, so with three items just the third row reaches the
        // corner-radius branch in createCell.
        statisticItems.forEach { statisticItem ->
            addRow(statisticItem, statisticItems.indexOf(statisticItem) == statisticItems.size - 1)
        }
    }

    fun addRow(item: PositionDetail.StatisticItem, isLastRow: Boolean) {
        // Cells are added in column order 0 to 3, and the same index is passed to createCell so it
        // knows which outer corner to round.
        binding.gridLayout.addView(createCell(item.year.toString(), isLastRow, 0), createYearLayoutParams())
        binding.gridLayout.addView(createCell(item.positionValue, isLastRow, 1), createValueLayoutParams())
        binding.gridLayout.addView(createCell(item.subDepartmentValue, isLastRow, 2), createValueLayoutParams())
        binding.gridLayout.addView(createCell(item.departmentValue, isLastRow, 3), createValueLayoutParams())
    }

    fun createCell(value: String?, isLastRow: Boolean, columnIndex: Int): View {
        // The cell is inflated without a root, so its grid placement comes only from the params
        // addRow passes to addView.
        val cell = inflate(context, R.layout.moment_position_history_score_item, null)
        val textView = cell.findViewById<ShadowLinearLayout>(R.id.container)!!
        // Only the outer cells of the last row get the 10dp value
        if (isLastRow) {
            if (columnIndex == 0) {
                textView.setRadii(0, 0, 0, DensityUtils.dpToPx(10f))
            }
            if (columnIndex == 3) {
                textView.setRadii(0, 0, DensityUtils.dpToPx(10f), 0)
            }
        }
        cell.findViewById<TextView>(R.id.title)!!.text = value
        return cell
    }

    fun createYearLayoutParams(): GridLayout.LayoutParams {
        val lp = GridLayout.LayoutParams()
        // The year column has a fixed 47dp width and no weight, so it does not stretch.
        lp.width = DensityUtils.dpToPx(47f)
        lp.height = GridLayout.LayoutParams.WRAP_CONTENT
        // The 0.5dp top margin leaves a thin gap between rows.
        lp.topMargin = DensityUtils.dpToPx(0.5f)
        return lp
    }

    fun createValueLayoutParams(): GridLayout.LayoutParams {
        val lp = GridLayout.LayoutParams()
        // A zero width together with weight 1 makes the three value columns split the width left
        // after the year column equally.
        lp.width = 0
        lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
        lp.height = GridLayout.LayoutParams.WRAP_CONTENT
        lp.topMargin = DensityUtils.dpToPx(0.5f)
        // The 0.5dp left margin leaves a thin gap between columns.
        lp.leftMargin = DensityUtils.dpToPx(0.5f)
        return lp
    }

    companion object
}
