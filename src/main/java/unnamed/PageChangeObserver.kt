/*
 * Keeps the last reported page in current and turns pager selections into (position, previous)
 * calls; both attach methods register a listener and then report the current item at once.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * Calls onPageChanged(position, previousPosition) when a pager shows another page, and once when
 * it is attached (previousPosition -1).
 */
class PageChangeObserver(private val onPageChanged: (Int, Int) -> Unit) {

    /**
     * Stays -1 until the first report, so the first call passes -1 as previous.
     */
    private var current = -1

    private fun select(position: Int) {
        // Repeats of the current page are dropped, so selecting page 2 again while on page 2 calls
        // nothing.
        if (position == current) return
        val previous = current
        current = position
        onPageChanged(position, previous)
    }

    fun attachViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        select(viewPager.currentItem)
    }

    fun attachViewPager2(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        })
        select(viewPager.currentItem)
    }
}
