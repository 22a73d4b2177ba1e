package unnamed

import com.vallenix.android.base.activity.BaseActivity

/** Opens the report of the exercise. */
interface OpenReport {
    fun open(activity: BaseActivity)
}
