/*
 * Adds insets only to grid items whose span size is 1, reading the same SpanSizeLookup the grid
 * uses, so items that fill a whole row get no offsets.
 */
package com.vallenix.android.module.vip.course.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.DisplayUtils

class ItemSpacingDecoration(
        private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each side gets the value DisplayUtils.dp2px(2) returns and the bottom gets twice that,
        // so two cards side by side end up two insets apart.
        val spacing = DisplayUtils.dp2px(2)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Only single-span cards get spacing; full-width labels stay flush
        if (spanSizeLookup.getSpanSize(itemPosition) == 1) {
            outRect.left = spacing
            outRect.right = spacing
            outRect.bottom = spacing * 2
        }
    }

}
