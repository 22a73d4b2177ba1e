package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Sets a ViewPager2 of short pages up: its neighbour pages are kept laid out and its inner list
 * shows no overscroll glow.
 */
fun setupPager(pager: ViewPager2) {
    pager.offscreenPageLimit = 1
    (pager.getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
}
