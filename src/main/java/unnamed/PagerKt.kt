package unnamed

import androidx.viewpager2.widget.ViewPager2

/** Turns to the next page, if there is one. */
fun ViewPager2.toNextPage() {
    val count = adapter?.itemCount ?: 0
    if (currentItem + 1 < count) {
        currentItem += 1
    }
}
