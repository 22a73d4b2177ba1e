/*
 * Implements ExerciseBarBinder by passing each pager binding, whether a ViewPager2 or a ViewPager
 * with its exercise ids, to ExerciseActionBarUI and then calling bindToLifecycle on the
 * ForceSubmitListener.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.vallenix.android.exercise.objective.exercise.ExerciseActionBarUI
import com.vallenix.android.gwy.question.exercise.ketang.ForceSubmitListener
import com.vallenix.android.question.common.view.ExerciseBar

/** The live class's exercise bar: the bar's items, and the teacher's call to hand in. */
class ActionBarBinder(
    private val exerciseActionBarUI: ExerciseActionBarUI,
    private val forceSubmitListener: ForceSubmitListener,
) : ExerciseBarBinder {
    override fun bindPager(exerciseBar: ExerciseBar, viewPager: ViewPager2) {
        exerciseActionBarUI.bindPager(exerciseBar, viewPager)
        // Every bind call ends by reaching bindToLifecycle, so binding the bar a second time calls
        // it a second time.
        forceSubmitListener.bindToLifecycle()
    }

    override fun bindPagerWithIds(exerciseBar: ExerciseBar, viewPager: ViewPager, exerciseIds: List<Long>) {
        exerciseActionBarUI.bindPagerWithIds(exerciseBar, viewPager, exerciseIds)
        forceSubmitListener.bindToLifecycle()
    }
}
