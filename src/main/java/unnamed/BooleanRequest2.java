package unnamed;

import android.content.Context;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Mutes a whole chat group for the given seconds (0 lifts it) on the server.
 * call() sends the request; the answer comes to onSuccess, or an error code and message to
 * onFailed, on the main thread.
 */
public class BooleanRequest2 {

    interface Service {
        @FormUrlEncoded
        @PUT("/im/groups/{groupId}/shut_up")
        Observable<BaseRsp<Boolean>> shutUp(@Path("groupId") String groupId, @Field("shutUpTime") long shutUpTime);
    }

    private final String groupId;
    private final long shutUpTime;

    public BooleanRequest2(String groupId, long shutUpTime) {
        this.groupId = groupId;
        this.shutUpTime = shutUpTime;
    }

    public void call(Context context) {
        RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Service.class)
                .shutUp(groupId, shutUpTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.isSuccess()) {
                        onSuccess(rsp.getData());
                    } else {
                        onFailed(rsp.getCode(), rsp.getMsg());
                    }
                }, e -> onFailed(-1, e.getMessage()));
    }

    public void onSuccess(Boolean result) {
    }

    public void onFailed(int errorCode, String errorMessage) {
    }
}
