package unnamed;

import com.vallenix.android.question.common.data.shenlun.report.ShenlunExerciseReport;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The marking report of a shenlun exercise, under the bank's host. */
public interface ShenlunReportApi {

    static ShenlunReportApi create(String tiCourse) {
        return ApiRequest.create(ApiHosts.getHost(tiCourse), ShenlunReportApi.class);
    }

    @GET("exercises/{exerciseId}/report")
    Observable<ShenlunExerciseReport> getReport(@Path("exerciseId") long exerciseId);
}
