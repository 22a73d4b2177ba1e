package unnamed;

import android.content.Context;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

/**
 * Takes a member out of a chat group on the server.
 * call() sends the request; the answer comes to onSuccess, or an error code and message to
 * onFailed, on the main thread.
 */
public class QuitGroupRequest {

    interface Service {
        @DELETE("/im/groups/{groupId}/members/{userId}")
        Observable<BaseRsp<Boolean>> quit(@Path("groupId") String groupId, @Path("userId") String userId);
    }

    private final String groupId;
    private final String userId;

    public QuitGroupRequest(String groupId, String userId) {
        this.groupId = groupId;
        this.userId = userId;
    }

    public void call(Context context) {
        RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Service.class)
                .quit(groupId, userId)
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
