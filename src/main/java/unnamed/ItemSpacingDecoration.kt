/*
 * Gives each RecyclerView item a left inset of 20dp for adapter position 0 and 15dp for every
 * other position, converted to pixels by DensityUtils.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view no longer in the adapter reports NO_POSITION (-1), which is not 0 and so gets the
        // 15dp inset.
        val itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition != 0){
            outRect.left = DensityUtils.dp2px(15f)
        } else {
            outRect.left = DensityUtils.dp2px(20f)
        }
    }
}
