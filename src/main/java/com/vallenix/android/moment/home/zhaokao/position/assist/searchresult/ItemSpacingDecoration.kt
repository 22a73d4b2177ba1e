/*
 * Puts a fixed 12dp gap, converted to pixels, below every RecyclerView item and leaves the other
 * offsets as the base decoration sets them.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist.searchresult

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = DensityUtils.dp2px(12f)
    }
}
