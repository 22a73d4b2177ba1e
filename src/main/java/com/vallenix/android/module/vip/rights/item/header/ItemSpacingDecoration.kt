/*
 * Gives every RecyclerView item a left inset in pixels converted from dp, wider for the first
 * adapter position.
 */
package com.vallenix.android.module.vip.rights.item.header

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val index = parent.getChildAdapterPosition(view)
        // Position 0 gets 20 dp and every other position gets 8; a detached view reports -1 and so
        // also gets 8.
        val spacing = if (index != 0) 8f else 20f
        outRect.left = DensityUtils.dp2px(spacing)
    }
}
