/*
 * Replaces the estimated scrollbar offset and range with sums of the sizes each position had when
 * it was last laid out. layoutDecoratedWithMargins records the sizes and the known item count, and
 * the compute methods read them. Every adapter or item change clears them, so sizes are learned
 * again on the next layout.
 */
package com.vallenix.android.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 记录每个 position 布局后的宽高，据此计算滚动的 offset 和 range；
 * 尚未记录全部 position 时交给 [LinearLayoutManager] 计算。
 */
class LinearLayoutManagerAccurateOffset(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Is never below itemCount at the last layout. The range therefore uses the recorded sizes
     * only once every position has been laid out at least once.
     */
    private var laidOutCount = 0
    private val heightByPosition = HashMap<Int, Int>()
    private val widthByPosition = HashMap<Int, Int>()

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        val pos: Int = findFirstVisibleItemPosition()
        // If the first visible position has no view attached, the superclass estimate is used.
        val view = findViewByPosition(pos) ?: return super.computeHorizontalScrollOffset(state)
        val left = -getDecoratedLeft(view)
        // Adds how far the first visible child is scrolled past its start to the recorded widths
        // of all earlier positions; unrecorded positions count as 0. For example, first visible 3
        // with left -20 and widths of 100 gives 20 + 300 + paddingLeft.
        return left + (0 until pos).sumOf {
            widthByPosition[it] ?: 0
        } + paddingLeft
    }

    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int {
        // While some positions are still unmeasured, the counts differ and the superclass estimate
        // is used instead.
        return if (widthByPosition.size == laidOutCount) {
            widthByPosition.values.sum()
        } else {
            super.computeHorizontalScrollRange(state)
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        val pos: Int = findFirstVisibleItemPosition()
        val view = findViewByPosition(pos) ?: return super.computeVerticalScrollOffset(state)
        val top = -getDecoratedTop(view)
        return top + (0 until pos).sumOf {
            heightByPosition[it] ?: 0
        } + paddingTop
    }

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int {
        return if (heightByPosition.size == laidOutCount) {
            heightByPosition.values.sum()
        } else {
            super.computeVerticalScrollRange(state)
        }
    }

    override fun layoutDecoratedWithMargins(
        child: View, left: Int, top: Int, right: Int, bottom: Int
    ) {
        super.layoutDecoratedWithMargins(child, left, top, right, bottom)
        val position = getPosition(child)
        // Takes the largest of this position + 1, the previous count and the current item count.
        // For example, position 3 with 10 items gives 10.
        laidOutCount = maxOf(maxOf(position + 1, laidOutCount), itemCount)
        heightByPosition[position] = getDecoratedMeasuredHeight(child)
        widthByPosition[position] = getDecoratedMeasuredWidth(child)
    }

    override fun onAdapterChanged(
        oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?
    ) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        clearRecordedSizes()
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        clearRecordedSizes()
    }

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        clearRecordedSizes()
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        clearRecordedSizes()
    }

    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount)
        clearRecordedSizes()
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        clearRecordedSizes()
    }

    /**
     * Any change may shift or resize positions, so all recorded sizes are discarded and
     * laidOutCount is reset.
     */
    private fun clearRecordedSizes() {
        laidOutCount = 0
        heightByPosition.clear()
        widthByPosition.clear()
    }

}
