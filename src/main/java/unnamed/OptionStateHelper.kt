package unnamed

import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.business.question.data.answer.ChoiceAnswer
import com.vallenix.android.question.common.view.OptionButton

/** The states of a choice question's options as its page shows them. */
object OptionStateHelper {
    /** One state an option (as many as OptionPanel shows): struck out when stored so, unless it is chosen. */
    @JvmStatic
    fun buildStates(question: Question, answer: Answer?, excludeStorage: ExcludeStorage): Array<OptionButton.QuestionState> {
        val chosen = (answer as? ChoiceAnswer)?.choice?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
        val count = if (ChoiceTypeUtils.isTrueOrFalse(question.type)) 2 else 4
        return Array(count) {
            if (it !in chosen && excludeStorage.isExcluded(question.id, it)) OptionButton.QuestionState.EXCLUDE
            else OptionButton.QuestionState.NORMAL
        }
    }
}
