package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.UniSolutions;
import com.vallenix.android.business.question.data.report.ExerciseReport;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A question bank's exercises, under the bank's host ({@link ApiHosts#getHost}). */
public interface ExerciseApi {

    @GET("exercises/{exerciseId}")
    Observable<Exercise> getExercise(@Path("exerciseId") long exerciseId, @Query("token") String token);

    @GET("exercises/{exerciseId}/solutions")
    Observable<UniSolutions> getUniSolutions(@Path("exerciseId") long exerciseId);

    @GET("exercises/{exerciseId}/report")
    Observable<ExerciseReport> getReport(@Path("exerciseId") long exerciseId);

    @GET("prime_manual/exercises/{exerciseId}/report")
    Observable<ExerciseReport> getPrimeManualReport(@Path("exerciseId") long exerciseId);

    @GET("papers/{paperId}/solutions")
    Observable<UniSolutions> getPaperSolutions(@Path("paperId") long paperId);
}
