package unnamed

import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.business.question.data.answer.Answer

/** Makes the user's answer record of a question from a new answer. */
object AnswerFactory {
    /** The answer of the record that the provider gives; none without a record. */
    @JvmStatic
    fun create(userAnswer: javax.inject.Provider<UserAnswer?>): dagger.internal.Factory<Answer?> =
        dagger.internal.Factory { userAnswer.get()?.answer }

    /**
     * The question's answer record with the new answer: the stored one (keeping its time) when
     * there is one, else a new record of the question.
     */
    @JvmStatic
    fun updateUserAnswer(questionId: Long, questionIndex: Int, tiCourse: String, userAnswer: UserAnswer?, answer: Answer): UserAnswer {
        val result = userAnswer ?: UserAnswer()
        result.questionId = questionId
        result.questionIndex = questionIndex
        result.answer = answer
        return result
    }
}
