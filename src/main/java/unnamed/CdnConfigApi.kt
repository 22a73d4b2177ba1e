/*
 * Retrofit interface for a GET request that returns the CDN config inside BaseRsp as an
 * Observable; api() builds it from ServiceFactory against the login host's android path.
 */
package unnamed

import retrofit2.http.GET

import io.reactivex.Observable

import com.vallenix.android.business.tiku.common.logic.CdnConfig
import com.vallenix.android.retrofit.data.BaseRsp

internal interface CdnConfigApi {

    @GET("users/cdn/config")
    fun fetchCdnConfig():
        Observable<BaseRsp<CdnConfig>>

    companion object {
        fun api(): CdnConfigApi {
            return ServiceFactory.getInstance().getApi(
                ApiHosts.loginHost + "/android/",
                CdnConfigApi::class.java
            )
        }
    }
}
