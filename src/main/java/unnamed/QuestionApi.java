package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The community's paid-question endpoints. */
public interface QuestionApi {

    static QuestionApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), QuestionApi.class);
    }

    /** An answerer declines a question for a reason (1 to 4) with an optional comment. */
    @POST("/android/questions/{questionId}/reject")
    Observable<BaseRsp<Boolean>> rejectQuestion(@Path("questionId") long questionId, @Query("reason") int reason,
            @Body RejectRequest request);
}
