package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.vallenix.android.exercise.objective.exercise.BridgeExerciseViewModel

/**
 * Joins the older question pages of an exercise screen to its pager: their host is the bridge view
 * model, the page they read and turn is the pager's.
 */
class BridgeExercisePageListener(private val viewPager: ViewPager2, val host: BridgeExerciseViewModel) {
    val currentIndex: Int
        get() = viewPager.currentItem

    fun setCurrentPage(page: Int) {
        viewPager.currentItem = page
    }
}
