package unnamed;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UniSolutions;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The requests of a question bank's solutions, under the bank's host. */
public class ExerciseRequestUtils {

    public interface SolutionApi {
        @GET("papers/{paperId}/solutions")
        Observable<UniSolutions> getPaperSolutions(@Path("paperId") long paperId);

        @GET("solutions")
        Observable<List<Solution>> getSolutions(@Query("ids") String questionIds);
    }

    public static String getBaseUrl(String tiCourse) {
        return ApiHosts.getHost(tiCourse);
    }

    public static SolutionApi getSolutionApi(String tiCourse) {
        return ApiRequest.create(getBaseUrl(tiCourse), SolutionApi.class);
    }

    /** The solutions a request answers, as a list: a paper's come inside its UniSolutions. */
    public static Observable<List<Solution>> toObservable(Observable<?> request) {
        return request.map(value -> value instanceof UniSolutions ? ((UniSolutions) value).solutions : (List<Solution>) value);
    }
}
