/*
 * Observes positionState's position data from construction on, with the activity as owner. On each
 * emission it calls update with zeros, then refresh.
 */
package unnamed

import com.vallenix.android.base.activity.BaseActivity

class PositionStateObserver(
    positionState: ExercisePositionState,
    baseActivity: BaseActivity
) : BaseStateObserver() {

    init {
        // Reset and refresh whenever the position changes
        positionState.positionData().observe(baseActivity) {
            update(0L, 0L)
            refresh()
        }
    }

}
