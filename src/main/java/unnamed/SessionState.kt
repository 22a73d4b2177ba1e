package unnamed

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.gwy.question.exercise.ExerciseHelper

/** The course exercise's listener: once it is finished (here or elsewhere), its report opens. */
class SessionState(val tiCourse: String, val exercise: Exercise) : ExerciseListener {
    override fun open(activity: BaseActivity) {
        Router.getInstance().open(activity, ExerciseHelper.getReportUrl(tiCourse, exercise.id, exercise.sheet))
    }
}
