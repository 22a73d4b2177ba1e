package unnamed

import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2

/**
 * The page of an exercise that is shown (its position, also called its index) and how many pages
 * there are. The bound pager follows every change of position, and a page the user swipes to
 * becomes the position.
 */
class ExercisePositionState {
    private val position = ObservableValue<Int>()
    private val count = ObservableValue<Int>()
    private var viewPager: ViewPager2? = null

    fun bindViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setCurrentPosition(position)
            }
        })
        position.value?.let { viewPager.setCurrentItem(it, false) }
    }

    fun positionData(): LiveData<Int> = position

    fun getIndexLiveData(): LiveData<Int> = position

    fun focusPositionLiveData(): LiveData<Int> = position

    fun countLiveData(): LiveData<Int> = count

    fun currentPosition(): Int = position.value ?: 0

    /** Records the page that is shown; observers hear only of a change. */
    fun setCurrentPosition(position: Int) {
        if (this.position.value != position) {
            this.position.setValue(position)
        }
    }

    /** Moves to a page at once. */
    fun setPosition(position: Int) {
        setIndex(position, false)
    }

    fun setIndex(index: Int, smoothScroll: Boolean) {
        setCurrentPosition(index)
        viewPager?.let { if (it.currentItem != index) it.setCurrentItem(index, smoothScroll) }
    }

    fun setCount(count: Int) {
        this.count.setValue(count)
    }
}
