/*
 * Each subclass picks one Service endpoint in send(). call() creates the Retrofit service against
 * the root URL, runs the request on the IO scheduler and delivers the result on the main thread. A
 * response whose isSuccess() is false goes to onFailed with its code and message. A thrown error
 * goes to onFailed with -1 and the error's message. Both callbacks do nothing unless a subclass
 * overrides them.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * A chat group change on the server that answers true or false. call() sends the request; the
 * answer comes to onSuccess, or an error code and message to onFailed, on the main thread.
 */
public abstract class GroupBooleanRequest {

    /**
     * The form-encoded PUTs send their values as fields; the DELETEs put every value in the path.
     */
    interface Service {
        @FormUrlEncoded
        @PUT("/im/groups/{groupId}/shut_up")
        Observable<BaseRsp<Boolean>> shutUp(@Path("groupId") String groupId, @Field("shutUpTime") long shutUpTime);

        @FormUrlEncoded
        @PUT("/im/groups/{groupId}/name")
        Observable<BaseRsp<Boolean>> updateName(@Path("groupId") String groupId, @Field("name") String name);

        @DELETE("/im/groups/{groupId}")
        Observable<BaseRsp<Boolean>> dismiss(@Path("groupId") String groupId);

        @DELETE("/im/groups/{groupId}/members/{userId}")
        Observable<BaseRsp<Boolean>> quit(@Path("groupId") String groupId, @Path("userId") String userId);
    }

    protected abstract Observable<BaseRsp<Boolean>> send(Service service);

    public void call(Context context) {
        send(RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Service.class))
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
