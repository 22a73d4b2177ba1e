/*
 * Computes per-item spacing for a RecyclerView whose layout manager is a LinearLayoutManager or
 * GridLayoutManager. Outer insets go on the list's edges and gaps go between neighbouring items,
 * and each value is read from its ValueSupplier every time offsets are computed. The Builder
 * collects six suppliers and build hands them to the constructor in order. On an offset pass for a
 * RecyclerView that has no listener tag yet, the companion hooks a global-layout listener through
 * an attach-state listener, so that a change in the list's size makes RecyclerView recompute every
 * decoration.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.app.ui.R
import kotlin.math.roundToInt

/**
 * The vertical and horizontal spaces are gaps between neighbouring items; the four insets are
 * outer margins, given only to items on that edge, or to every item on the cross axis of a linear
 * list.
 */
open class BaseSpacingItemDecoration(
    private val verticalSpace: ValueSupplier<Int>,
    private val horizontalSpace: ValueSupplier<Int>,
    private val leftInset: ValueSupplier<Int>,
    private val topInset: ValueSupplier<Int>,
    private val rightInset: ValueSupplier<Int>,
    private val bottomInset: ValueSupplier<Int>,
) : RecyclerView.ItemDecoration() {

    /**
     * Offsets stay at zero for layout managers that are not LinearLayoutManager, and also for a
     * GridLayoutManager in horizontal orientation, since only the grid's vertical branch assigns
     * anything.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call clears outRect to zero, so any side not assigned below ends with no
        // offset.
        super.getItemOffsets(outRect, view, parent, state)
        // Runs on every call; the tag check inside means only the first call for a given
        // RecyclerView registers listeners.
        attachInvalidateListener(parent)
        val layoutManager = parent.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val itemCount = state.itemCount
        val position: Int = parent.getChildAdapterPosition(view)
        // Gather spacing metrics
        val horizontalSpace = horizontalSpace.get()
        val verticalSpace = verticalSpace.get()
        val leftInset = this.leftInset.get()
        val topInset = this.topInset.get()
        val rightInset = this.rightInset.get()
        val bottomInset = this.bottomInset.get()
        // 1 is the vertical orientation
        val vertical = layoutManager.orientation == 1
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            if (vertical) {
                val itemsPerFullSpan = spanCount.toFloat()
                // Example: 7 items in 3 spans give rowCount ceil(7/3) = 3; position 6 gives
                // ceil(7/3) = 3 and is in the last row, while position 5 gives ceil(6/3) = 2 and
                // is not.
                val rowCount = Math.ceil((itemCount * 1.0f / itemsPerFullSpan).toDouble()).toInt()
                val isFirstRow = position < spanCount
                val isLastRow = Math.ceil(((position + 1) * 1.0f / itemsPerFullSpan).toDouble()) == rowCount.toDouble()
                outRect.top = if (isFirstRow) topInset else verticalSpace
                outRect.bottom = if (isLastRow) bottomInset else 0
                // The column comes from the position alone, so these numbers line up with the grid
                // only when each item takes exactly one span.
                val column = position % spanCount
                val insetSum = (rightInset + leftInset).toFloat()
                val columnIndex = column.toFloat()
                // Spread the outer insets evenly over the columns
                val leftOffsetPx = leftInset - insetSum * columnIndex / itemsPerFullSpan
                outRect.left = leftOffsetPx.roundToInt()
                val right = (insetSum / itemsPerFullSpan - leftOffsetPx).roundToInt()
                outRect.right = right
                if (spanCount > 1) {
                    // Share the gutters between the columns
                    val gapCount = spanCount - 1
                    // Each column gives up horizontalSpace * gapCount / spanCount in total. With a
                    // gap of 6 this is 4, and leftGap is 0, 2, 4. The final left/right become
                    // 12/0, 6/6, 0/12, leaving 6 between neighbouring columns and 12 per column.
                    val sideOffset = horizontalSpace * gapCount / itemsPerFullSpan
                    val leftGap = sideOffset / gapCount * columnIndex
                    outRect.left += leftGap.toInt()
                    outRect.right = right + (sideOffset - leftGap).toInt()
                }
            }
        } else {
            if (vertical) {
                // With a single item, position 0 is both first and last, so it gets both topInset
                // and bottomInset.
                outRect.top = if (position == 0) topInset else verticalSpace
                outRect.bottom = if (position == itemCount - 1) bottomInset else 0
                outRect.left = leftInset
                outRect.right = rightInset
            } else {
                // This mirrors the vertical list: the gap goes on the left of every item but the
                // first, and the top and bottom insets apply to every item.
                outRect.left = if (position == 0) leftInset else horizontalSpace
                outRect.right = if (position == itemCount - 1) rightInset else 0
                outRect.top = topInset
                outRect.bottom = bottomInset
            }
        }
    }

    /**
     * A side left unset keeps IntegerSupplier(0).
     */
    class Builder(private val resources: Resources) {
        /**
         * The four side fields here become the outer insets of the decoration: leftSpace is passed
         * as leftInset, and so on, by position in build.
         */
        private var verticalSpace: ValueSupplier<Int> = IntegerSupplier(0)
        private var horizontalSpace: ValueSupplier<Int> = IntegerSupplier(0)
        private var leftSpace: ValueSupplier<Int> = IntegerSupplier(0)
        private var topSpace: ValueSupplier<Int> = IntegerSupplier(0)
        private var rightSpace: ValueSupplier<Int> = IntegerSupplier(0)
        private var bottomSpace: ValueSupplier<Int> = IntegerSupplier(0)

        fun getResources(): Resources {
            return resources
        }

        /**
         * The decoration keeps the suppliers that are current at this call. Later setter calls
         * only reassign builder fields and do not reach it, so one builder can produce several
         * decorations.
         */
        fun build(): BaseSpacingItemDecoration {
            return BaseSpacingItemDecoration(
                verticalSpace,
                horizontalSpace,
                leftSpace,
                topSpace,
                rightSpace,
                bottomSpace
            )
        }

        /**
         * 设置相同的水平方向左右间隙
         */
        fun setHorizontalSpace(@Px value: Int): Builder {
            setHorizontalSpace(IntegerSupplier(value))
            return this
        }

        /**
         * 设置相同的垂直方向间隙
         */
        fun setVerticalSpace(@Px value: Int): Builder {
            setVerticalSpace(IntegerSupplier(value))
            return this
        }

        /**
         * 相同的对称上下左右
         */
        fun setSymmetric(@Px leftRight: Int, @Px topBottom: Int): Builder =
            setAll(leftRight, topBottom, leftRight, topBottom)

        /**
         * 分别设置上下左右
         */
        fun setAll(@Px left: Int, @Px top: Int, @Px right: Int, @Px bottom: Int): Builder {
            // Sets only the four outer insets as fixed pixel values; the gaps between items are
            // left as they were.
            return setLeft(left)
                .setTop(top)
                .setRight(right)
                .setBottom(bottom)
        }

        /**
         * These ValueSupplier setters return Unit and cannot be chained. The Int and Res variants
         * wrap them and return this.
         */
        fun setVerticalSpace(verticalSpace: ValueSupplier<Int>) {
            this.verticalSpace = verticalSpace
        }

        fun setHorizontalSpace(horizontalSpace: ValueSupplier<Int>) {
            this.horizontalSpace = horizontalSpace
        }

        fun setLeftSpace(leftSpace: ValueSupplier<Int>) {
            this.leftSpace = leftSpace
        }

        fun setTopSpace(topSpace: ValueSupplier<Int>) {
            this.topSpace = topSpace
        }

        fun setRightSpace(rightSpace: ValueSupplier<Int>) {
            this.rightSpace = rightSpace
        }

        fun setBottomSpace(bottomSpace: ValueSupplier<Int>) {
            this.bottomSpace = bottomSpace
        }

        fun setLeft(@Px value: Int): Builder {
            setLeftSpace(IntegerSupplier(value))
            return this
        }

        /**
         * Wraps the dimension resource id with the builder's Resources, and the decoration calls
         * get on it on each offset pass. Resource variants exist only for the four sides, so gaps
         * taken from resources need the ValueSupplier setters.
         */
        fun setLeftRes(@DimenRes res: Int): Builder {
            setLeftSpace(DimensionProvider(res, getResources()))
            return this
        }

        fun setTop(@Px value: Int): Builder {
            setTopSpace(IntegerSupplier(value))
            return this
        }

        fun setTopRes(@DimenRes res: Int): Builder {
            setTopSpace(DimensionProvider(res, getResources()))
            return this
        }

        fun setRight(@Px value: Int): Builder {
            setRightSpace(IntegerSupplier(value))
            return this
        }

        fun setRightRes(@DimenRes res: Int): Builder {
            setRightSpace(DimensionProvider(res, getResources()))
            return this
        }

        fun setBottom(@Px value: Int): Builder {
            setBottomSpace(IntegerSupplier(value))
            return this
        }

        fun setBottomRes(@DimenRes res: Int): Builder {
            setBottomSpace(DimensionProvider(res, getResources()))
            return this
        }
    }

    companion object {

        @JvmStatic
        fun builderFrom(context: Context): Builder {
            return Builder(context.resources)
        }

        @JvmStatic
        fun builderFrom(view: View): Builder {
            return Builder(view.resources)
        }


        /**
         * The tag lives on the RecyclerView, so it is shared by every decoration of this class on
         * that view. As a result, listeners are registered once per view, not once per decoration.
         */
        private fun attachInvalidateListener(view: RecyclerView) {
            if (view.getTag(R.id.recycler_view_invalid_item_decoration_listener) == null) {
                val listener = InvalidateDecorationsOnLayout(view)
                val attachListener = GlobalLayoutAttachListener(listener)
                view.addOnAttachStateChangeListener(attachListener)
                // An already attached view will not report this attachment to the new listener, so
                // the callback is invoked here to register the global-layout listener at once.
                if (view.isAttachedToWindow) {
                    attachListener.onViewAttachedToWindow(view)
                }
                // Setting the tag last marks the view as handled; the attach listener stays
                // reachable through the view's own listener list.
                view.setTag(R.id.recycler_view_invalid_item_decoration_listener, listener)
            }
        }

        /**
         * 监听目标view尺寸的变化 在容器尺寸变化的时候 强制重新计算itemDecoration
         */
        class InvalidateDecorationsOnLayout(
            private val view: RecyclerView,
        ) : ViewTreeObserver.OnGlobalLayoutListener {
            /**
             * Starting at 0 means the first layout with a non-zero size triggers an invalidation.
             */
            var lastWidth = 0
            var lastHeight = 0

            override fun onGlobalLayout() {
                // invalidateItemDecorations requests another layout, which fires this callback
                // again; this size check stops it from looping when nothing changed.
                if (view.measuredWidth == lastWidth && view.measuredHeight == lastHeight) {
                    return
                }
                lastWidth = view.measuredWidth
                lastHeight = view.measuredHeight
                view.invalidateItemDecorations()
            }
        }
    }

    /**
     * Ties the global-layout listener to window attachment: it is added to the ViewTreeObserver on
     * each attach and removed on each detach.
     */
    class GlobalLayoutAttachListener(
        private val listener: ViewTreeObserver.OnGlobalLayoutListener,
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

}
