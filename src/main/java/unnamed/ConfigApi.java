package unnamed;

import com.vallenix.android.ke.data.WechatQrInfo;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Configuration served by the market host.
 */
public interface ConfigApi {

    @GET("/android/wechat/qrcode")
    Observable<BaseRsp<WechatQrInfo>> getWechatQrInfo(@Query("courseId") int courseId,
            @Query("type") int type, @Query("contentId") long contentId);
}
