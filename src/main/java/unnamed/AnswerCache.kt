package unnamed

import com.vallenix.android.business.question.data.Exercise

/** The exercise's answers as the older question pages read them: the stored answers, kept in step as they change. */
class AnswerCache(exercise: Exercise, userAnswerState: UserAnswerState) : UserAnswerStore() {
    init {
        ExerciseHelper.getQuestionIds(exercise).forEach { questionId ->
            userAnswerState.getUserAnswer(questionId)?.let { answers[questionId] = it }
        }
    }
}
