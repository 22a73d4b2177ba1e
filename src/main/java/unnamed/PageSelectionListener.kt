package unnamed

import androidx.viewpager2.widget.ViewPager2

/** Hears which page a pager selects, with the page that was selected before it. */
fun interface PageSelectionListener {
    fun onPageSelected(currentItem: Int, previousItem: Int)

    fun attachTo(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var previous = viewPager.currentItem

            override fun onPageSelected(position: Int) {
                onPageSelected(position, previous)
                previous = position
            }
        })
    }
}
