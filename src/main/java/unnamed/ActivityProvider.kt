package unnamed

import android.app.Activity
import com.vallenix.android.base.activity.BaseActivity

/**
 * The live class's exercise listener: the class's exercise has no report page of its own (the
 * live room shows the results), so finishing elsewhere only closes the screen.
 */
class ActivityProvider(val activity: Activity) : ExerciseListener {
    override fun open(activity: BaseActivity) {
    }
}
