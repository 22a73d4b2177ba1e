/*
 * Retrofit interface for creating and paying orders, built in getInstance against the service host
 * that ApiHosts builds from the name passed there. Every method returns an Observable of a BaseRsp
 * wrapper, and order ids travel as strings in the path.
 */
package unnamed

import com.vallenix.android.business.pay.PayApis
import com.vallenix.android.business.pay.data.CouponReceiveRsp
import com.vallenix.android.business.pay.data.PayOrder
import com.vallenix.android.business.pay.data.PayWeixinInfo
import com.vallenix.android.business.pay.data.RedPacketInfo
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The order API: creating an order, the pay requests of its channels, its pay status and the red
 * packet a paid order brings.
 */
interface OrderPaymentApi {
    /**
     * The order is sent as a raw RequestBody, so the caller builds its content; source goes on the
     * query string.
     */
    @POST("/android/orders")
    fun createOrder(@Query("source") source: String, @Body body: RequestBody): Observable<BaseRsp<PayOrder>>

    /**
     * The pay status comes back as a bare string inside the BaseRsp wrapper.
     */
    @GET("/android/orders/{orderId}/status")
    fun getPayStatus(@Path("orderId") orderId: String): Observable<BaseRsp<String>>

    @GET("/android/orders/{orderId}/red-packet")
    fun getRedPacket(@Path("orderId") orderId: String): Observable<BaseRsp<RedPacketInfo>>

    /**
     * Unlike the weixin call, the Alipay request carries its data in a body rather than an order
     * id in the path.
     */
    @POST("/android/orders/alipay")
    fun getAlipayOrderInfo(@Body request: PayApis.AlipayOrderRequestData): Observable<BaseRsp<String>>

    /** Receives a coupon for the user. */
    @POST("/android/coupons/{couponId}/receive")
    fun receiveCoupon(@Query("use_type") useType: Int, @Path("couponId") couponId: Int): Observable<BaseRsp<CouponReceiveRsp>>

    @GET("/android/orders/{orderId}/weixin")
    fun getWeixinPayInfo(@Path("orderId") orderId: String): Observable<BaseRsp<PayWeixinInfo>>

    companion object {
        @JvmStatic
        fun getInstance(): OrderPaymentApi =
            ServiceFactory.getInstance().create(ApiHosts.buildServiceHost("shouna") + "/", OrderPaymentApi::class.java)
    }
}
