/*
 * Builds service host strings by appending a subdomain of one of two root domains to
 * BaseUrlProvider's base URL, picking the root through FbAppConfig.useCnDomain(). Every val in the
 * object is computed once, when ApiHosts is first accessed, so it keeps the flag and root names
 * read at that moment. buildServiceHost rereads the flag and the roots on each call, and
 * getBaseUrl rereads only the base URL.
 */
package unnamed

import com.vallenix.android.common.FbAppConfig

object ApiHosts {

    /**
     * COM and CN are mutable, but the vals below captured them at initialisation, so a later
     * assignment reaches only buildServiceHost.
     */
    @JvmField
    var COM: String = "app-main.example"
    @JvmField
    var CN: String = "app-alt.example"
    @JvmField
    val domain: String = if (FbAppConfig.getInstance().useCnDomain()) CN else COM

    @JvmField
    val host: String = BaseUrlProvider.getBaseUrl()+domain

    @JvmField
    val heraWebappHost: String = BaseUrlProvider.getBaseUrl()+"hera-webapp.$domain"

    @JvmField
    val algoHost: String = BaseUrlProvider.getBaseUrl()+"algo.$domain"

    @JvmField
    val loginHost: String = BaseUrlProvider.getBaseUrl()+"login.$domain"

    @JvmField
    val marketApiHost: String = BaseUrlProvider.getBaseUrl()+"market-api.$domain"

    @JvmField
    val wwwHost: String = BaseUrlProvider.getBaseUrl()+"www.$domain"

    /**
     * wwwUrl and depotUrl always use COM with a fixed https scheme, ignoring both the flag and
     * BaseUrlProvider.
     */
    @JvmField
    val wwwUrl: String = "https://www.$COM"

    @JvmField
    val depotHost: String = BaseUrlProvider.getBaseUrl()+"depot.$domain"

    @JvmField
    val depotUrl: String = "https://depot.$COM"

    @JvmField
    val mobileHost: String = BaseUrlProvider.getBaseUrl()+"m.$domain"

    @JvmField
    val orcHost: String = BaseUrlProvider.getBaseUrl()+"orc.$domain"

    @JvmField
    val urlImgHost: String = BaseUrlProvider.getBaseUrl()+"urlimg.$domain"

    @JvmField
    val imgHost: String = BaseUrlProvider.getBaseUrl()+"img.$domain"

    @JvmField
    val cometHost: String = BaseUrlProvider.getBaseUrl()+"comet.$domain"

    //动态生成其他 host 的通用方法
    @JvmStatic
    fun buildServiceHost(service: String): String {
        // Example: with the flag false, buildServiceHost("api") gives the base URL plus
        // "api.app-main.example", even if domain was fixed to CN earlier.
        return BaseUrlProvider.getBaseUrl()+"$service.${if (FbAppConfig.getInstance().useCnDomain()) CN else COM}"
    }

    /** The base URL of the main host, read on every call like buildServiceHost. */
    @JvmStatic
    fun getBaseUrl(): String = BaseUrlProvider.getBaseUrl() + domain + "/"

    /** The base URL of a question bank's API: the app's API under android/{tiCourse}/. */
    @JvmStatic
    fun getHost(tiCourse: String?): String = ApiConfig.getRootUrl() + "android/" + tiCourse + "/"

}
