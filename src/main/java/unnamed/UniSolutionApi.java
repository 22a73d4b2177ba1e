package unnamed;

import com.vallenix.android.business.question.data.UniSolutions;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The solutions of single questions, across the question banks. */
public interface UniSolutionApi {
    @GET("android/{tiCourse}/questions/{questionId}/solutions")
    Observable<UniSolutions> getUniSolutions(@Path("tiCourse") String tiCourse, @Path("questionId") long questionId);
}
