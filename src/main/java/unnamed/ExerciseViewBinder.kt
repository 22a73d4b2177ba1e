/*
 * Builds the exercise screen inside a given container: it inflates the exercise layout attached to
 * that container, then connects each injected controller to the inflated views. The view pager is
 * shared by the adapter, the position state, the action bar and the page listener, and
 * exerciseIndexLocator is started only after all of them are bound. Once the views are wired, it
 * sets up quick ask, the status bar, the login guide, the intent extras and learn time collection
 * against the activity.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.exercise.objective.exercise.ExerciseEvents
import com.vallenix.android.exercise.objective.exercise.ObjectiveExerciseContainer
import com.vallenix.android.exercise.objective.exercise.QuickAskUI
import com.vallenix.android.exercise.objective.exercise.recite.ReciteQuestionsAdapter
import com.vallenix.android.exercise.timer.LearnTimeCollecter
import com.vallenix.android.gwy.question.databinding.ExerciseActivityBinding
import com.vallenix.android.question.common.ExerciseLoginGuideHelper

class ExerciseViewBinder(
    private val dialogManager: DialogManager,
    private val questionsAdapter: ReciteQuestionsAdapter,
    private val questionIndexUI: QuestionIndexController,
    private val exerciseActionBarUI: ExerciseBarBinder,
    private val exerciseIndexLocator: ChapterPositionController,
    private val baseActivity: BaseActivity,
    private val positionState: ExercisePositionState,
    private val quickAskUI: QuickAskUI,
    private val exerciseEvents: ExerciseEvents,
    private val bridgeExerciseViewModelFactory: BridgeExerciseViewModelFactory,
    private val learnTimeCollecter: LearnTimeCollecter,
) : ContainerUi {
    override fun render(container: ViewGroup) {
        // Passing true attaches the inflated layout to container, so the caller does not add it
        // again.
        val binding = ExerciseActivityBinding.inflate(LayoutInflater.from(container.context), container, true)
        bindExerciseContainer(baseActivity, binding)
        dialogManager.dismiss()
        questionsAdapter.attach(binding.viewPager)
        positionState.bindViewPager(binding.viewPager)
        questionIndexUI.bindView(binding.questionIndex)
        exerciseActionBarUI.bindPager(binding.actionBar, binding.viewPager)
        exerciseIndexLocator.restoreAndObservePosition()

        quickAskUI.createHelper(container)
        StatusBarUtils.setStatusBarFloating(baseActivity, container)
        ExerciseLoginGuideHelper.showLoginGuide(baseActivity)
        // extras is null when the activity has no intent or the intent has no extras, and is
        // passed on as null.
        exerciseEvents.onIntentExtras(
            activity = baseActivity,
            extras = baseActivity.intent?.extras
        )
        learnTimeCollecter.attach(1)
    }

    /**
     * Registers a page listener only when the activity is an ObjectiveExerciseContainer; otherwise
     * the view model factory is never called.
     */
    private fun bindExerciseContainer(
        activity: BaseActivity,
        binding: ExerciseActivityBinding
    ) {
        if (activity is ObjectiveExerciseContainer) {
            activity.addPageListener(
                BridgeExercisePageListener(
                    binding.viewPager,
                    bridgeExerciseViewModelFactory.create(activity)
                )
            )
        }
    }
}
