package unnamed

import io.reactivex.Observable

import com.vallenix.android.module.vip.data.MemberConfig
import com.vallenix.android.module.vip.pay.MemberProductGroupInfo
import com.vallenix.android.retrofit.data.BaseRsp

interface MemberApi {

    @ut2("/android/v3/member_centers/detail")
    fun getMemberConfig(@ax6("type") memberType: Int): Observable<BaseRsp<MemberConfig>>

    /**
     * 获取会员售卖中心
     *
     * @param memberSaleCenterId       售卖中心id
     * @return 售卖中心销售的商品组
     */
    @ut2("/android/v3/member_centers/sale_center")
    fun getMemberProducts(@ax6("member_sale_center_id") memberSaleCenterId: Int, @ax6("source_type") sourceType: Int = 0):
            Observable<BaseRsp<List<MemberProductGroupInfo>>>

    companion object {
        val rootUrl2: String
            get() = ApiConfig.getRootUrl()

        fun createApi(): MemberApi {
            return RetrofitClient.getInstance().create(rootUrl2, MemberApi::class.java)
        }
    }
}
