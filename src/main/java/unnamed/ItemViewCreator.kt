package unnamed

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer

/**
 * Builds the view of one kind of question: its stem with the answer controls, and the view of its
 * material. The whole page view is composed by the [QuestionUIComposer].
 */
interface ItemViewCreator {
    /**
     * The question's view and its material view; answerEnableView is the view that holds the page
     * (null when there is none), answerConfirmCallback runs when the user's answer is final.
     */
    fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView>

    /** The whole page view of the question, as the composer builds it with this creator. */
    fun createQuestionView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        container: ViewGroup,
        questionUIComposer: QuestionUIComposer,
        answerConfirmCallback: () -> Unit
    ): QuestionView = questionUIComposer.newView(question, lifecycleOwner, container, this, answerConfirmCallback)
}
