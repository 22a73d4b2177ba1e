/*
 * Resizes a ViewPager2 to the height of the selected page after each selection. The callback posts
 * a measurement and finds the page in the pager's inner RecyclerView. It measures that page at the
 * pager's width with unbounded height and writes the result into the pager's layout params.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Lets a ViewPager2 wrap its content: on each page change the pager takes the height of the page
 * on screen.
 */
class ViewPagerAttacher {

    fun attach(pager: ViewPager2) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pager.post { fitPage(pager, position) }
            }
        })
    }

    private fun fitPage(pager: ViewPager2, position: Int) {
        val list = pager.getChildAt(0) as? RecyclerView ?: return
        // If the page is not laid out yet, the pager keeps its height.
        val page = list.layoutManager?.findViewByPosition(position) ?: return
        page.measure(
            View.MeasureSpec.makeMeasureSpec(pager.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Only a changed height is written, so an unchanged page triggers no new layout.
        if (pager.layoutParams.height != page.measuredHeight) {
            pager.layoutParams = pager.layoutParams.also { it.height = page.measuredHeight }
        }
    }
}
