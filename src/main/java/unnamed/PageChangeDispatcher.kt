package unnamed

import androidx.viewpager2.widget.ViewPager2

/** Hands the exercise pager's page changes on to the listeners added to it (position, previous). */
class PageChangeDispatcher {
    private val listeners = ArrayList<(Int, Int) -> Unit>()

    fun addListener(listener: (Int, Int) -> Unit) {
        listeners.add(listener)
    }

    fun attach(viewPager: ViewPager2) {
        PageChangeObserver { position, previous ->
            for (listener in ArrayList(listeners)) {
                listener(position, previous)
            }
        }.attachViewPager2(viewPager)
    }
}
