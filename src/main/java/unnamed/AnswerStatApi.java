package unnamed;

import com.vallenix.android.business.question.data.UserAnswer;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** A question bank's answer counters, under the bank's host ({@link ApiHosts#getHost}). */
public interface AnswerStatApi {
    /** Counts one more right answer to a question. */
    @POST("questions/{questionId}/correct_count")
    Observable<Response<Void>> countCorrect(@Path("questionId") long questionId);

    /** Adds wrong answers to the user's wrong-question book. */
    @POST("errors")
    Observable<Response<Void>> submitWrongAnswers(@Body List<UserAnswer> userAnswers);

    /** Counts one more answered exercise question. */
    @POST("exercises/count")
    Observable<Response<Void>> countExercise();
}
