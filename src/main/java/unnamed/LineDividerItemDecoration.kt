/*
 * Draws divider lines over the children of a RecyclerView that uses a LinearLayoutManager.
 * Vertical lists get a line along each child's top edge, inset by margin at both ends; horizontal
 * lists get one down each child's left edge, inset at top and bottom. showStart keeps the line
 * before the first item, and showEnd adds one after the last.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用的分隔线 ItemDecoration
 */
class LineDividerItemDecoration(
    @ColorInt private val divideColor: Int,
    @Px private val divideWidth: Float,
    @Px private val margin: Float,
    // 是否在列表起始位置绘制分隔线
    private val showStart: Boolean = false,
    // 是否在列表末尾绘制分隔线
    private val showEnd: Boolean = false,
) : RecyclerView.ItemDecoration() {

    /**
     * Strokes are centred on the edge, so half of divideWidth falls on each side of the child
     * boundary.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = divideColor
        strokeWidth = divideWidth
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Any other layout manager, or none, draws nothing.
        val helpLm = parent.layoutManager as? LinearLayoutManager ?: return
        val vertical = helpLm.orientation == LinearLayoutManager.VERTICAL
        val itemCount = parent.adapter?.itemCount ?: 0
        repeat(parent.childCount) { i ->
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (vertical) {
                if (showStart || position != 0) {
                    // Example: margin 16 on a child spanning x 0 to 1080 draws from x 16 to x 1064
                    // along the child's top.
                    canvas.drawLine(
                        child.left.toFloat() + margin, child.top.toFloat(),
                        child.right.toFloat() - margin, child.top.toFloat(), paint
                    )
                    // This check sits inside the start check, so a one-item list gets the end line
                    // only when showStart is also true.
                    if (showEnd && position == itemCount - 1) {
                        canvas.drawLine(
                            child.left.toFloat() + margin, child.bottom.toFloat(),
                            child.right.toFloat() - margin, child.bottom.toFloat(), paint
                        )
                    }
                }
            } else {
                if (showStart || position != 0) {
                    canvas.drawLine(
                        child.left.toFloat(), child.top.toFloat() + margin,
                        child.left.toFloat(), child.bottom.toFloat() - margin, paint
                    )
                    if (showEnd && position == itemCount - 1) {
                        canvas.drawLine(
                            child.right.toFloat(), child.top.toFloat() + margin,
                            child.right.toFloat(), child.bottom.toFloat() - margin, paint
                        )
                    }
                }
            }
        }
    }

}
