/*
 * Renders a table in two parts: a fixed first column of clickable entries beside a horizontally
 * scrolling block of further columns, with a sort button above them. bindTable rebuilds both
 * tables from column data, where each column holds one value per row. Rows of the two tables are
 * paired by index. Because the two tables lay out independently, row heights are matched after
 * layout by stretching the shorter title of each pair. A shadow next to the fixed column appears
 * once the block is scrolled sideways.
 */
package com.vallenix.android.moment.home.zhaokao.enroll.detail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TableRow
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentEnrollDetailTableBinding
import com.vallenix.android.moment.databinding.MomentEnrollDetailTableItemBinding
import com.vallenix.android.moment.databinding.MomentEnrollDetailTableStickyItemBinding
import com.vallenix.android.moment.home.zhaokao.data.EnrollSortType

import unnamed.DensityUtils
import unnamed.EnrollSortDialog
import unnamed.ValueCallback2

class EnrollDetailTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FbLinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: MomentEnrollDetailTableBinding

    /**
     * Receives the item of whichever fixed-column cell is tapped, including cells whose value is
     * null and that show no text.
     */
    var onStickyTitleClickListener: ValueCallback2<TableItemBean>? = null

    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.initView(context, inflater, attrs)
        binding = MomentEnrollDetailTableBinding.inflate(inflater, this, true)
    }

    fun bindTable(
        title: String,
        stickyFieldInfo: StickyTableFieldInfo,
        commonFieldInfoList: List<TableFieldInfo>
    ) {
        // With no scrolling columns nothing is rebuilt, so any table from an earlier call stays on
        // screen.
        if (commonFieldInfoList.isEmpty()) {
            return
        }

        binding.tableTitle.text = title

        // This 0.5 dp margin is the gap left between neighbouring cells.
        val cellMargin = DensityUtils.dp(0.5f)

        // Both tables are cleared before they are rebuilt, so repeated calls replace the rows
        // instead of appending to them.
        binding.stickyTable.removeAllViews()

        addStickyHeader(cellMargin, stickyFieldInfo)

        addStickyRows(stickyFieldInfo, cellMargin)

        binding.commonTable.removeAllViews()

        addHeaderRow(commonFieldInfoList, cellMargin)

        addContentRows(commonFieldInfoList, cellMargin)

        // 横向滚动后显示固定列的阴影
        binding.scrollView.setScrollListener(object : StateHorizontalScrollView.ScrollListener {
            override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
                // The shadow shows only while the horizontal offset is positive, so scrolling back
                // to the left edge hides it again.
                binding.shadow.visibility = if (l > 0) View.VISIBLE else View.GONE
            }
        })

        // Row heights are known only after layout, so the sync is posted with a 100 ms delay
        // instead of running right after the rows are added.
        binding.commonTable.postDelayed({
            syncRowHeights()
        }, 100)
    }

    // 同步固定列与内容表格每行的高度
    private fun syncRowHeights() {
        // Counting from the scrolling table pairs its header with the fixed header at index 0 and
        // content row i with fixed row i. The fixed table needs at least as many rows, or the cast
        // of a missing child fails.
        val rowCount = binding.commonTable.childCount
        for (i in 0 until rowCount) {
            val stickyRow = binding.stickyTable.getChildAt(i) as TableRow
            val stickyTitle = stickyRow.getChildAt(0).findViewById<TextView>(R.id.title)!!

            val commonRow = binding.commonTable.getChildAt(i) as TableRow
            val commonTitle = commonRow.getChildAt(0).findViewById<TextView>(R.id.title)!!

            // Only the shorter title grows: a 40 px fixed cell beside a 60 px content cell is set
            // to 60, so the two rows line up.
            if (stickyTitle.height > commonTitle.height) {
                val lp = commonTitle.layoutParams
                lp.height = stickyTitle.height
                commonTitle.layoutParams = lp
            } else if (stickyTitle.height < commonTitle.height) {
                val lp = stickyTitle.layoutParams
                lp.height = commonTitle.height
                stickyTitle.layoutParams = lp
            }
        }
    }

    private fun addHeaderRow(commonTableList: List<TableFieldInfo>, cellMargin: Int) {
        val headerRow = TableRow(context)

        for (headInfo in commonTableList) {
            val layoutParams = TableRow.LayoutParams()
            layoutParams.width = TableRow.LayoutParams.WRAP_CONTENT
            layoutParams.height = TableRow.LayoutParams.MATCH_PARENT
            // Header cells also carry a top margin, which gives the table its top edge; the
            // content cells below add only right and bottom margins.
            layoutParams.setMargins(0, cellMargin, cellMargin, cellMargin)
            headerRow.addView(
                createCellView(1, headInfo.filedName), layoutParams
            )
        }

        binding.commonTable.addView(headerRow)
    }

    private fun addStickyHeader(cellMargin: Int, stickyTitleInfo: StickyTableFieldInfo) {
        val row = TableRow(context)
        val layoutParams = TableRow.LayoutParams()
        layoutParams.width = TableRow.LayoutParams.WRAP_CONTENT
        layoutParams.height = TableRow.LayoutParams.MATCH_PARENT
        layoutParams.setMargins(
            cellMargin, cellMargin, cellMargin, cellMargin
        )
        row.addView(
            createStickyHeaderCell(stickyTitleInfo.filedName), layoutParams
        )
        binding.stickyTable.addView(row)
    }

    private fun addStickyRows(
        stickyTitleInfo: StickyTableFieldInfo,
        cellMargin: Int
    ) {
        // Each fixed value becomes its own single-cell row, with no top margin because the row
        // above already leaves one below it.
        for (titleBean in stickyTitleInfo.value) {
            val layoutParams = TableRow.LayoutParams()
            layoutParams.width = TableRow.LayoutParams.WRAP_CONTENT
            layoutParams.height = TableRow.LayoutParams.MATCH_PARENT
            layoutParams.setMargins(
                cellMargin, 0, cellMargin, cellMargin
            )

            val row = TableRow(context)
            row.addView(
                createStickyCell(titleBean), layoutParams
            )
            binding.stickyTable.addView(row)
        }
    }

    private fun addContentRows(commonTableList: List<TableFieldInfo>, cellMargin: Int) {
        // The row count comes from the first column, so every other column must hold at least that
        // many values, and extra values in any column are ignored.
        for (i in commonTableList[0].value.indices) {
            val row = TableRow(context)
            for (j in commonTableList.indices) {
                val layoutParams = TableRow.LayoutParams()
                layoutParams.width = TableRow.LayoutParams.WRAP_CONTENT
                layoutParams.height = TableRow.LayoutParams.MATCH_PARENT
                layoutParams.setMargins(
                    0, 0, cellMargin, cellMargin
                )
                row.addView(createCellView(3, commonTableList[j].value[i]), layoutParams)
            }
            binding.commonTable.addView(row)
        }
    }


    private fun createCellView(type: Int, data: String?): View {
        val tableRowBinding = MomentEnrollDetailTableItemBinding
            .inflate(LayoutInflater.from(context))

        tableRowBinding.title.text = data

        val textColor: Int
        val textSize: Float

        // Type 1 marks a header cell; every other type, including the 3 used for content, gets the
        // darker, larger, vertically centered style.
        if (type == 1) {
            textColor = Color.parseColor("#868EA8")
            textSize = 13f
            tableRowBinding.title.gravity = Gravity.CENTER
        } else {
            textColor = Color.parseColor("#1B2126")
            textSize = 14f
            tableRowBinding.title.gravity = Gravity.CENTER_VERTICAL
        }

        tableRowBinding.title.setTextColor(textColor)

        tableRowBinding.title.textSize = textSize

        return tableRowBinding.root
    }

    private fun createStickyCell(data: TableItemBean): View {
        val viewBinding = MomentEnrollDetailTableStickyItemBinding
            .inflate(LayoutInflater.from(context))

        val builder = SpanUtils()

        val text = data.value

        // A null value leaves the cell blank, but the cell is still clickable below.
        if (text != null) {
            builder
                .append(text)
                .setBold()
                .setForegroundColor(Color.parseColor("#3C7CFC"))
                .setFontSize(14, true)

            viewBinding.title.text = builder.create()
        }

        viewBinding.root.setOnClickListener {
            onStickyTitleClickListener?.accept(data)
        }

        return viewBinding.root
    }

    private fun createStickyHeaderCell(data: String?): View {
        val viewBinding = MomentEnrollDetailTableStickyItemBinding
            .inflate(LayoutInflater.from(context))

        val builder = SpanUtils()

        // A null header name returns an empty cell with no styling applied.
        val text = data ?: return viewBinding.root

        builder
            .append(text)
            .setForegroundColor(Color.parseColor("#868EA8"))
            .setFontSize(13, true)

        viewBinding.title.text = builder.create()

        return viewBinding.root
    }


    fun setSortVisible(visible: Boolean) {
        binding.sort.visibility = if (visible) VISIBLE else GONE
    }

    fun setSortOptions(
        fbActivity: FbActivity,
        sortTypes: List<EnrollSortType>,
        onSortSelectListener: ValueCallback2<Int>
    ) {
        // At least one sort type must be selected, because indexing an empty filter result would
        // throw; the first selected type labels the button.
        binding.sort.text = sortTypes.filter { it.isSelected }[0].name
        binding.sort.setOnClickListener {
            // The dialog's choice is only passed on; the button label is not changed here, so it
            // updates only when setSortOptions is called again.
            EnrollSortDialog(fbActivity, sortTypes) {
                onSortSelectListener.accept(it)
            }.show()
        }
    }

    companion object

}
