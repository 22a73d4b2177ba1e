package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.exercise.objective.exercise.ExerciseEvents
import com.vallenix.android.exercise.objective.exercise.QuestionsAdapter
import com.vallenix.android.exercise.objective.exercise.SmartPenInputComponent
import com.vallenix.android.exercise.timer.LearnTimeCollecter
import com.vallenix.android.gwy.question.databinding.ExerciseActivityBinding

/**
 * The exercise screen (as ExerciseViewBinder builds it): the question pager with its adapter, the
 * question index and the bar bound to it, the position restored, the pen's input and the page
 * changes handed on; the bridge view model is made for the legacy question pages.
 */
class ExerciseUIImpl(
    private val dialogManager: DialogManager,
    private val questionsAdapter: QuestionsAdapter,
    private val questionIndexController: QuestionIndexController,
    private val actionBarBinder: ExerciseBarBinder,
    private val chapterPositionController: ChapterPositionController,
    private val positionState: ExercisePositionState,
    private val smartPenInputComponent: SmartPenInputComponent,
    private val pageChangeDispatcher: PageChangeDispatcher,
    private val exerciseEvents: ExerciseEvents,
    private val baseActivity: BaseActivity,
    private val bridgeExerciseViewModelFactory: BridgeExerciseViewModelFactory,
    private val learnTimeCollecter: LearnTimeCollecter,
) : ContainerUi {
    override fun render(parent: ViewGroup) {
        val binding = ExerciseActivityBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        bridgeExerciseViewModelFactory.create(baseActivity)
        dialogManager.dismiss()
        questionsAdapter.attach(binding.viewPager)
        positionState.bindViewPager(binding.viewPager)
        questionIndexController.bindView(binding.questionIndex)
        actionBarBinder.bindPager(binding.actionBar, binding.viewPager)
        chapterPositionController.restoreAndObservePosition()
        smartPenInputComponent.attach(baseActivity.lifecycle, binding.viewPager)
        pageChangeDispatcher.attach(binding.viewPager)
        exerciseEvents.onIntentExtras(baseActivity, baseActivity.intent?.extras)
        learnTimeCollecter.attach(1)
    }
}
