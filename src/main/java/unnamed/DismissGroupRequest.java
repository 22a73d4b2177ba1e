package unnamed;

import android.content.Context;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

/**
 * Dismisses a chat group (its owner's request) on the server.
 * call() sends the request; the answer comes to onSuccess, or an error code and message to
 * onFailed, on the main thread.
 */
public class DismissGroupRequest {

    interface Service {
        @DELETE("/im/groups/{groupId}")
        Observable<BaseRsp<Boolean>> dismiss(@Path("groupId") String groupId);
    }

    private final String groupId;

    public DismissGroupRequest(String groupId) {
        this.groupId = groupId;
    }

    public void call(Context context) {
        RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Service.class)
                .dismiss(groupId)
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
