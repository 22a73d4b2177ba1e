/*
 * Retrofit service that fetches the app configuration; getInstance appends a slash to the base URL
 * so the relative GET path resolves beneath it.
 */
package unnamed

import retrofit2.http.GET

import io.reactivex.Observable

import com.vallenix.android.kefu.udesk.KefuAppConfig
import com.vallenix.android.retrofit.data.BaseRsp

interface KefuApi {
    @GET("ke_fu/configs/app")
    fun getAppConfig(): Observable<BaseRsp<KefuAppConfig>>

    companion object {
        fun getInstance(): KefuApi {
            val url = ApiConfig.getBaseUrl() + "/"
            return ServiceFactory.getInstance().getApi(url, KefuApi::class.java)
        }
    }
}
