package unnamed;

import com.vallenix.android.question.common.extra_service.quick_ask.QuickAskQuestion;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The quick-ask API: the questions that users asked about. */
public final class QuickAskApiFactory {

    public interface Api {
        @GET("android/quick_ask/asks/{askId}/question")
        Observable<BaseRsp<QuickAskQuestion>> getQuestion(@Path("askId") long askId);
    }

    /** The API of a version of the service; 0 is the current one. */
    public static Api create(int version) {
        return ApiRequest.create(ApiConfig.getRootUrl(), Api.class);
    }
}
