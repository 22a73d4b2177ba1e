package unnamed

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.UserAnswer

/** The answers an exercise came with from the server (course's bank, exercise), by question id. */
class ExerciseCache(val tiCourse: String, val exercise: Exercise) {
    fun savedAnswers(): Map<Long, UserAnswer> = exercise.userAnswers ?: emptyMap()
}
