/*
 * Sizes and spaces each bound item so a set number sit side by side across the content width.
 * Subclasses supply the visible count, gaps and insets from resources, and onBindViewHolder turns
 * them into margins and a fixed width on every bind.
 */
package unnamed

import android.content.res.Resources
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

abstract class ItemSpacingAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
    abstract fun getVisibleCount(resources: Resources): Int
    abstract fun getItemGap(resources: Resources): Int
    abstract fun getItemInsets(resources: Resources): ItemInsets
    abstract fun getEdgeGap(resources: Resources): Int
    open fun getContentWidth(resources: Resources): Int {
        return DisplayUtils.getWidth(resources)
    }

    /**
     * Subclasses that override this must call super, or the item loses its computed margins and
     * width.
     */
    @CallSuper
    override fun onBindViewHolder(holder: T, position: Int) {
        val res: Resources = holder.itemView.resources
        val layoutParams: ViewGroup.MarginLayoutParams = when {
            holder.itemView.layoutParams is RecyclerView.LayoutParams -> {
                holder.itemView.layoutParams as RecyclerView.LayoutParams
            }

            else -> {
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }
        }
        val contentWidth: Int = getContentWidth(res)
        val visibleCount: Int = getVisibleCount(res)
        val itemGap: Int = getItemGap(res)
        val (start, top, end, bottom) = getItemInsets(res)
        layoutParams.topMargin = top
        layoutParams.bottomMargin = bottom
        // Only the first item gets the start inset on its left, and every other item gets itemGap
        // there; only the last item gets the end inset on its right.
        layoutParams.leftMargin = if (position == 0) start else itemGap
        layoutParams.rightMargin = if (position == itemCount - 1) end else 0
        val availableWidth: Float
        var divCount: Float
        // With more items than fit, visibleCount items share the width left after start, one gap
        // each and edgeGap: 1080 - (30 + 20*3 + 50) = 940, and 940/3 ≈ 313. Otherwise all items
        // share it: with 2 items, 1080 - (30 + 30 + 20) = 1000, so each is 500.
        if (itemCount > visibleCount) {
            val edgeGap: Int = getEdgeGap(res)
            availableWidth = (contentWidth - (start + itemGap * visibleCount + edgeGap)).toFloat()
            divCount = visibleCount.toFloat()
        } else {
            availableWidth = (contentWidth - (start + end + itemGap * (itemCount - 1))).toFloat()
            divCount = itemCount.toFloat()
        }
        layoutParams.width =
            (
                availableWidth / divCount
            ).roundToInt()
        holder.itemView.layoutParams = layoutParams
    }
}
