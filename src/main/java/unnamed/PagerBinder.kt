package unnamed

import androidx.viewpager.widget.ViewPager

/** Reports a pager's page (its position and pixel offset) each time another page is selected. */
class PagerBinder(private val onPage: (Int, Int) -> Unit) {
    /** dispatchNow: also reports the page shown now. */
    fun bind(pager: ViewPager, dispatchNow: Boolean) {
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onPage(position, 0)
            }
        })
        if (dispatchNow) onPage(pager.currentItem, 0)
    }
}
