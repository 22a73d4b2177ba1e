package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A pager nested in another pager: its pages are not overscrolled, so a swipe past its last page
 * goes on to the outer pager.
 */
fun configureViewPager(viewPager: ViewPager2) {
    viewPager.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
}

/**
 * A swipe must travel factor times the usual distance before the pager takes it, so that lists
 * inside the pages keep their small sideways moves.
 */
fun reduceDragSensitivity(viewPager: ViewPager2, factor: Float) {
    val recyclerView = viewPager.getChildAt(0) as RecyclerView
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    touchSlopField.set(recyclerView, (touchSlopField.get(recyclerView) as Int * factor).toInt())
}
