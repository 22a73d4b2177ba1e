/*
 * Retrofit endpoint for temporary credentials; TencentAsrClient caches the returned params and
 * uses secretId, secretKey and token to sign each recognition request.
 */
package com.vallenix.android.speech.tencent;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface RecognizeApi {
    @GET("android/resource_auth/tencentasr_auth")
    Observable<BaseRsp<TencentAuthParams>> getAuthParams();

    class TencentAuthParams extends BaseData {
        public long expireTime;
        public String secretId;
        public String secretKey;
        public String token;
    }
}
