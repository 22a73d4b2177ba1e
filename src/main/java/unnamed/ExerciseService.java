package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The exercise service's API, made by ServiceLookup under the default key. */
public interface ExerciseService {

    @GET("exercises/{exerciseId}")
    Observable<Exercise> getExercise(@Path("exerciseId") long exerciseId);

    /** Sends answers given ({"exerciseId", "userAnswers"}); status 0 while answering. */
    @POST("exercises/answers")
    Observable<Response<Void>> postAnswers(@Query("status") long status, @Body RequestBody body);

    /** Takes the exercise's answering lock for this device, sending its answers; true once held. */
    @POST("exercises/{exerciseId}/lock")
    Observable<Response<Boolean>> lock(@Path("exerciseId") long exerciseId, @Body RequestBody answers);

    /** The questions of the given ids (joined by commas), in their order. */
    @GET("questions")
    Observable<List<Question>> listQuestions(@Query("ids") String questionIds);
}
