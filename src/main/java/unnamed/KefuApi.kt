package unnamed

import com.vallenix.android.kefu.udesk.KefuAppConfig
import com.vallenix.android.retrofit.data.BaseRsp

interface KefuApi {
    @ut2("ke_fu/configs/app")
    fun getAppConfig(): hq5<BaseRsp<KefuAppConfig>>

    companion object {
        fun getApi2(): KefuApi {
            // A trailing slash makes ke_fu/configs/app resolve beneath the base path instead of
            // replacing its last segment.
            val url = SessionManager.getBaseUrl() + "/"
            return ServiceFactory.getInstance().getApi(url, KefuApi::class.java)
        }
    }
}
