package unnamed

import androidx.lifecycle.MutableLiveData
import com.vallenix.android.business.question.data.Exercise

/** The marks that the user put on the exercise's questions (kept through AnswerUtils). */
class MarkState(private val exercise: Exercise) {
    /** The id of each question whose mark changed last. */
    val changed = MutableLiveData<Long>()

    fun isMarked(questionId: Long): Boolean = AnswerUtils.isMarked(exercise.id, questionId)

    fun setMarked(questionId: Long, marked: Boolean) {
        AnswerUtils.setMarked(exercise.id, questionId, marked)
        changed.value = questionId
    }
}
