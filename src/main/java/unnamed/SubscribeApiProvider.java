package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Records a WeChat message subscription that the user confirmed. */
public interface SubscribeApiProvider {

    static SubscribeApiProvider getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), SubscribeApiProvider.class);
    }

    @FormUrlEncoded
    @POST("/android/wechat/subscribe")
    Observable<BaseRsp> sendSubscribe(@Field("openId") String openId, @Field("scene") String scene,
            @Field("reserved") String reserved, @Field("source") String source);
}
