package unnamed

import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.UserAnswer

/** Hears that the user has finished answering a question of an exercise. */
interface QuestionDoneCallback {
    fun onQuestionDone(question: Question, userAnswer: UserAnswer)
}
