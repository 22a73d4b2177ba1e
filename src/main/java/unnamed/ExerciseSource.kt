package unnamed

import com.vallenix.android.business.question.data.Exercise
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response

/**
 * Sends an exercise's queued answers to the bank's server (exercises/answers); once the exercise
 * is submitted nothing more is sent.
 */
class ExerciseSource(val tiCourse: String, val exercise: Exercise) : BaseAnswerSync(tiCourse, exercise.id) {

    override fun flush() {
        syncAnswers().subscribe({}, {})
    }

    override fun uploadAnswers(sliceJson: String, status: Long, body: RequestBody): Observable<Response<Void>> =
        if (exercise.isSubmitted) {
            Observable.just(Response.success(null))
        } else {
            ServiceFactory.getInstance().create(ExerciseApi.getBaseUrl(sliceJson), ExerciseService::class.java)
                .postAnswers(status, body)
        }
}
