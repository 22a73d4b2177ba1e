/*
 * Declares the Retrofit GET call for instant reminders, emitted as an Observable of BaseRsp
 * wrapping a RemindInstantResp list, with baseUrl taken from ApiConfig.
 */
package com.vallenix.android.home.liveremind;

import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import io.reactivex.Observable;
import unnamed.ApiConfig;

public interface RemindInstantApi {

    String baseUrl = ApiConfig.getBaseUrl();

    @GET("/android/v3/remind/instant")
    Observable<BaseRsp<List<LiveRemindBean.RemindInstantResp>>> getInstantRemind();
}
