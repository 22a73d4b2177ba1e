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
 * Renames a chat group on the server. call() sends the request; the answer comes to onSuccess, or
 * an error code and message to onFailed, on the main thread.
 */
public class UpdateGroupNameApi {

    interface Service {
        @FormUrlEncoded
        @PUT("/im/groups/{groupId}/name")
        Observable<BaseRsp<Boolean>> updateName(@Path("groupId") String groupId, @Field("name") String name);
    }

    private final String groupId;
    private final String name;

    public UpdateGroupNameApi(String groupId, String name) {
        this.groupId = groupId;
        this.name = name;
    }

    public void call(Context context) {
        RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Service.class)
                .updateName(groupId, name)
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

    public void onSuccess(Boolean statusCode) {
    }

    public void onFailed(int errno, String error) {
    }
}
