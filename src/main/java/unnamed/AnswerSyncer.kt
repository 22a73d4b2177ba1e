package unnamed

import com.vallenix.android.business.question.data.UserAnswer

/** Keeps an exercise's answers for sending: finds a question's answer in a given save state. */
interface AnswerSyncer {
    fun findAnswer(questionId: Long, status: Int): UserAnswer?
}
