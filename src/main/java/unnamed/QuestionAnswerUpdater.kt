package unnamed

import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.answer.Answer

/** Keeps the user's new answer of a question on an exercise page: the question's record gets it and is stored. */
class QuestionAnswerUpdater(
    val exercisePageState: ExercisePageState,
    val userAnswerState: UserAnswerState,
) {
    fun update(question: Question, answer: Answer, bizId: String = "") {
        val userAnswer = AnswerFactory.updateUserAnswer(
            question.id, exercisePageState.indexOf(question.id), bizId,
            userAnswerState.getUserAnswer(question.id), answer
        )
        userAnswerState.updateUserAnswer(question.id, userAnswer, false)
    }
}
