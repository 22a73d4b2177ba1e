/*
 * Renders the time-limited exercise screen into a given container. It dismisses any open dialog,
 * inflates ExerciseActivityBinding and binds the adapter, index, action bar and controls to that
 * layout. When the activity is an ObjectiveExerciseContainer, it also gets a page listener built
 * from the pager and a view model made for that activity. Learn-time collection is attached only
 * after all views are bound.
 */
package unnamed

import android.view.ViewGroup

import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.exercise.objective.exercise.ObjectiveExerciseContainer
import com.vallenix.android.exercise.timer.LearnTimeCollecter
import com.vallenix.android.gwy.question.databinding.ExerciseActivityBinding
import com.vallenix.android.gwy.question.singleQuestionTimeLimit.normal.exercise.QuestionTimeLimitAdapter
import com.vallenix.android.gwy.question.singleQuestionTimeLimit.normal.exercise.QuestionTimeLimitControlUI

class QuestionTimeLimitPresenter(
    private val questionAdapter: QuestionTimeLimitAdapter,
    private val questionIndexUI: QuestionIndexController,
    private val actionBarUI: ExerciseBarBinder,
    private val baseActivity: BaseActivity,
    private val dialogManager: DialogManager,
    private val controlUI: QuestionTimeLimitControlUI,
    private val bridgeExerciseViewModelFactory: BridgeExerciseViewModelFactory,
    private val learnTimeCollecter: LearnTimeCollecter,
) : ContainerUi {
    override fun render(container: ViewGroup) {
        dialogManager.dismiss()
        // Passing true attaches the inflated layout to the container directly, so nothing is added
        // by hand.
        ExerciseActivityBinding.inflate(baseActivity.getLayoutInflater(), container, true).let {
            bindObjectiveContainer(baseActivity, it)
            questionAdapter.attach(it.viewPager)
            questionIndexUI.bindView(it.questionIndex, true)
            actionBarUI.bindPager(it.questionBar, it.viewPager)
            controlUI.bindControls(it.questionBar, it.viewPager)
            // onContentBound is called last, after controls are bound to both questionBar and
            // viewPager.
            controlUI.onContentBound()
        }
        learnTimeCollecter.attach(1)
    }

    private fun bindObjectiveContainer(baseActivity: BaseActivity, binding: ExerciseActivityBinding) {
        // Other activity types get no page listener; the rest of render still runs.
        if (baseActivity !is ObjectiveExerciseContainer) return
        baseActivity.addPageListener(
            BridgeExercisePageListener(
                binding.viewPager,
                bridgeExerciseViewModelFactory.create(baseActivity)
            )
        )
    }
}
