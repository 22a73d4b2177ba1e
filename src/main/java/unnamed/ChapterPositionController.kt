/*
 * Picks the page a chapter exercise opens on and keeps it across activity recreation. It does this
 * with a RetainDataSupplier keyed by this class's name in the activity's ViewModelStore.
 * restoreAndObservePosition seeds the position state from that supplier, then saves every later
 * index change back to it. It is tied to the activity's lifecycle through the observer.
 */
package unnamed

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import kotlin.math.max
import kotlin.math.min

class ChapterPositionController(
        private val positionState: ExercisePositionState,
        private val chapterQuestionSuite: ExercisePageState,
        private val questions: List<Question>,
        private val userAnswerState: UserAnswerState,
        private val baseActivity: BaseActivity
) {

    fun restoreAndObservePosition() {
        val retainDataSupplier = RetainDataSupplier(ChapterPositionController::class.java.name) { computeInitialIndex() }
        val initialIndex = retainDataSupplier.get(baseActivity.viewModelStore)
        positionState.setIndex(initialIndex, false)
        positionState.getIndexLiveData().observe(baseActivity) {
            // 始终在保存update
            retainDataSupplier.save(it, baseActivity.viewModelStore)
        }
    }

    private fun computeInitialIndex(): Int {
        // indexOfFirst on the reversed list gives how far from the end the last answered question
        // is, or -1 if none is answered; with 5 questions and index 2 the last answered one, this
        // is 2, so reversedPosition below is 5-1-2 = 2.
        val continuousAnsweredCount = questions.asReversed().indexOfFirst { question ->
            userAnswerState.getUserAnswer(question.id)?.answer?.isAnswered ?: false
        }
        var initialIndex = 0
        // 如果有作答记录, 定位到最后一道已作答的题
        if (continuousAnsweredCount >= 0) {
            val reversedPosition = questions.size - 1 - continuousAnsweredCount
            val questionId = questions[reversedPosition].id
            // 如果最后作答的题答案类型为201或211, 且已做完, 跳到下一题
            val finalCorrectPosition = userAnswerState.getUserAnswer(questionId)?.answer?.let {
                (it.type == 201 || it.type == 211)
                        && it.isDone
            } ?: false
            // The clamp keeps the +1 step inside the list: with 5 questions and the last one done,
            // 4 becomes 5 and is clamped back to 4.
            val positionToSet = if (finalCorrectPosition) reversedPosition + 1 else reversedPosition
            val clampedPosition = max(0, min(questions.size - 1, positionToSet))
            // The result is a page index in the suite, not the position in questions, so the
            // chosen question's id is mapped through indexOf.
            initialIndex = chapterQuestionSuite.indexOf(questions[clampedPosition].id)
        }
        return initialIndex
    }

}
