/*
 * Retrofit interface for member-centre endpoints, each returning an RxJava Observable of a
 * BaseRsp. The companion builds the interface through RetrofitClient against the root URL from
 * ApiConfig.
 */
package unnamed

import retrofit2.http.GET

import retrofit2.http.Query

import io.reactivex.Observable

import com.vallenix.android.module.vip.data.MemberConfig
import com.vallenix.android.module.vip.pay.MemberProductGroupInfo
import com.vallenix.android.retrofit.data.BaseRsp

interface MemberApi {

    /**
     * memberType is sent as the "type" query parameter.
     */
    @GET("/android/v3/member_centers/detail")
    fun getMemberConfig(@Query("type") memberType: Int): Observable<BaseRsp<MemberConfig>>

    /**
     * 获取会员售卖中心
     *
     * @param memberSaleCenterId       售卖中心id
     * @return 售卖中心销售的商品组
     */
    @GET("/android/v3/member_centers/sale_center")
    fun getMemberProducts(@Query("member_sale_center_id") memberSaleCenterId: Int, @Query("source_type") sourceType: Int = 0):
            Observable<BaseRsp<List<MemberProductGroupInfo>>>

    companion object {
        // The getter reads ApiConfig each time it is accessed, so it has no stored value.
        val rootUrl: String
            get() = ApiConfig.getRootUrl()

        fun createApi(): MemberApi {
            return RetrofitClient.getInstance().create(rootUrl, MemberApi::class.java)
        }
    }
}
