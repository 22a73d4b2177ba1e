/*
 * Retrofit service for the wallet's coupon exchange; getInstance builds a new proxy on each call.
 */
package com.vallenix.android.setting.wallet.coupon;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.setting.wallet.coupon.data.ExchangeCoupon;
import com.vallenix.android.setting.wallet.coupon.data.UserCoupon;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import unnamed.ApiConfig;
import unnamed.RetrofitClient;

/** The wallet's coupon exchange: the coupons on offer, exchanging one, and the coupons got so. */
public interface ExchangeCouponApi {

    static ExchangeCouponApi getInstance() {
        // The paths below begin with a slash, which Retrofit resolves against the host root of
        // this base URL.
        return RetrofitClient.getInstance().create(ApiConfig.getBaseUrl() + "/", ExchangeCouponApi.class);
    }

    @GET("/android/v3/coupon/exchange/list")
    Observable<BaseRsp<List<ExchangeCoupon>>> listExchangeCoupons();

    /**
     * The coupon id is sent as a query parameter, not in a form body, and the reply is a
     * UserCoupon.
     */
    @POST("/android/v3/coupon/exchange")
    Observable<BaseRsp<UserCoupon>> exchange(@Query("coupon_id") String couponId);

    @GET("/android/v3/coupon/exchange/history")
    Observable<BaseRsp<List<UserCoupon>>> listExchangeHistory();
}
