/*
 * Fetches an app configuration over Retrofit, flattens its nested sections into one map keyed by
 * property name, and serves values either at once or as RxJava Singles. fetchRemoteConfig must run
 * to fill the cache. Its response handler copies each section's non-null properties into
 * configMap, publishes the data through a volatile field and sets JsonMapper's Moshi flag from a
 * gray filter. Callers of loadConfig that arrive before the data wait on a lock condition, which
 * the fetch signals when it ends, whether it succeeded or failed.
 */
package com.vallenix.android.business.common

import com.blankj.utilcode.util.AppUtils
import com.vallenix.android.json.JsonMapper
import com.vallenix.android.log.logback.ExternalMarker
import com.vallenix.android.retrofit.data.BaseRsp
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import unnamed.AccountManager
import unnamed.ApiConfig
import unnamed.LogHolder
import unnamed.RetrofitClient
import io.reactivex.Observable
import com.squareup.moshi.Json
import retrofit2.http.Headers
import com.squareup.moshi.JsonClass
import retrofit2.http.GET
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

object RemoteConfig {
    interface RemoteConfigApi {
        @GET("apps/config")
        @Headers("Cache-Control:max-stale=60")
        fun fetchConfig(): Single<BaseRsp<RemoteConfigData>>

        companion object RemoteConfigApiProvider {
            // A new service is created on every call, against the base URL with a slash appended.
            fun createApi(): RemoteConfigApi {
                return RetrofitClient.getInstance().create(ApiConfig.getBaseUrl() + "/", RemoteConfigApi::class.java)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class RemoteConfigData(
        @SerializedName("params") @Json(name = "params") val appConfig: AppConfig?,
        @SerializedName("stableParams") @Json(name = "stableParams") val appStableConfig: AppStableConfig?,
        @SerializedName("defaultAppConfig") @Json(name = "defaultAppConfig") val globalConfig: GlobalConfig?
    ): Serializable {
        /**
         * Not read from JSON and left out of Java serialization. It starts empty and is filled
         * only by onConfigResponse.
         */
        @Transient
        val configMap: MutableMap<String, Any> = mutableMapOf()
    }

    @JsonClass(generateAdapter = true)
    data class AppConfig(
        val versionUpgradeRules: List<AppUpgradeConfig>?,
        val grayFilters: Map<String, GrayFilter>?,
        val patchRules: List<TinkerPatchConfig>?
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class AppStableConfig(
        val oaidConfig: OaidConfig?
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class GlobalConfig(
        val params: GlobalParams?,
        val stableParams: GlobalStableParams?
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class GlobalParams(
        val smartpen: SmartpenConfig?
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class GlobalStableParams(
        val dnspod: DnspodConfig?
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class AppUpgradeConfig(
        val destPackageUrl: String,
        val destVersion: String,
        val changeLog: String,
        val comment: String?,
        val minSrcVersionCode: Int,
        val maxSrcVersionCode: Int,
        val minIdentityCode: Int,
        val maxIdentityCode: Int,
        val minAndroidVersion: Int,
        val mustSupportARM64: Boolean
    ) : Serializable

    /**
     * The defaults used for absent fields leave the bounds open: identity and API level from 0 up
     * to Int.MAX_VALUE.
     */
    @JsonClass(generateAdapter = true)
    data class TinkerPatchConfig(
        val patchUrl: String,
        val baseTinkerId: String,
        val changeLog: String?,
        val enable: Int = 0,
        var debugMode: Int = 0,
        val minIdentityCode: Int = 0,
        val maxIdentityCode: Int = Int.MAX_VALUE,
        var minApiLevel: Int = 0,
        var maxApiLevel: Int = Int.MAX_VALUE
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class OaidConfig(
        val pem: String,
        val expireDay: Int
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class SmartpenConfig(
        val minVersion: String,
        val upgradeDesc: String
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class DnspodConfig(
        val dnspodId: String,
        val dnspodKey: String
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class GrayFilter(
        val minIdentityCode: Int = 0,
        val maxIdentityCode: Int = Int.MAX_VALUE,
        val minSrcVersionCode: Int = 0,
        val maxSrcVersionCode: Int = Int.MAX_VALUE
    ) : Serializable {
        /**
         * Lower bounds are inclusive and upper bounds exclusive, and both ranges must match. With
         * minIdentityCode 0 and maxIdentityCode 5000, identity 3456 passes and identity 5000
         * fails.
         */
        fun include(identity: Long, versionCode: Long): Boolean {
            return (identity < maxIdentityCode && identity >= minIdentityCode)
                    && (versionCode < maxSrcVersionCode && versionCode >= minSrcVersionCode)
        }
    }

    private val LOG_MARKER = ExternalMarker.create("remoteConfig")

    /**
     * Volatile so threads that do not take the lock still see data written on the io thread.
     */
    @Volatile
    private var cachedConfigData: RemoteConfigData? = null

    private val lock = ReentrantLock()
    /**
     * awaitConfig waits on this condition and notifyConfigReady signals it, both under the same
     * lock.
     */
    private val configReady = lock.newCondition()

    fun fetchRemoteConfig() {
        RemoteConfigApi.createApi()
            .fetchConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doFinally {
                // Runs after both success and error, so waiters are always woken; after an error
                // they find no data.
                notifyConfigReady()
            }
            .subscribe(this::onConfigResponse, this::onConfigError)
    }

    private fun onConfigResponse(rsp: BaseRsp<RemoteConfigData>) {
        // The cache and the Moshi flag keep whatever values they had before.
        if (!rsp.isSuccess) {
            LogHolder.logger
                .error(LOG_MARKER, "Illegal response, ${rsp.code} ${rsp.msg}")
            return
        }
        val data = rsp.data
        // Sections are copied in this order, so a later section overwrites a key of the same name
        // from an earlier one.
        if (data.appConfig != null) {
            data.appConfig.copyFieldsToMap(data.configMap)
        }
        if (data.appStableConfig != null) {
            data.appStableConfig.copyFieldsToMap(data.configMap)
        }
        if (data.globalConfig != null) {
            if (data.globalConfig.params != null) {
                data.globalConfig.params.copyFieldsToMap(data.configMap)
            }
            if (data.globalConfig.stableParams != null) {
                data.globalConfig.stableParams.copyFieldsToMap(data.configMap)
            }
        }

        // Set only after the map is full, so a reader that sees non-null data also sees every key.
        cachedConfigData = data

        cachedConfigData?.appConfig?.grayFilters?.get("moshi_json")?.run {
            // The user id is bucketed modulo 10000, so user 123456 is tested as identity 3456.
            // With no "moshi_json" filter, the run block after the elvis sets Moshi to false.
            val jsonUsingMoshi = include((AccountManager.getInstance().getUserId() % 10000).toLong(), AppUtils.getAppVersionCode().toLong())
            JsonMapper.setUseMoshi(jsonUsingMoshi)
        } ?: run {
            JsonMapper.setUseMoshi(false)
        }
    }

    private fun onConfigError(e: Throwable) {
        // The cache is left untouched here; doFinally still wakes any waiters.
        e.printStackTrace()
        LogHolder.logger.error(LOG_MARKER, "load remote config error", e)
    }

    fun <T> loadConfig(key: String, clazz: Class<T>): Single<T> {
        // The fast path needs both cached data and a non-null value; otherwise the caller waits
        // for the config to arrive, unless it already has.
        if (cachedConfigData != null) {
            // A missing key gives null, which falls through to the waiting path. With data already
            // present, that path does not wait.
            val config = lookupConfig(key, clazz)
            if (config != null) {
                return Observable
                    .just(config)
                    .singleOrError()
            }
        }

        // The value 1 only starts the chain. Moving to the computation scheduler keeps the
        // blocking wait off the caller's thread. RxJava 2 rejects null from map, so a key still
        // missing ends the Single with an error.
        return Observable
            .just(1)
            .observeOn(Schedulers.computation())
            .map { awaitConfig(key, clazz, it) }
            .doFinally { unlockConfigLock() }
            .singleOrError()
    }

    // Waits up to 15 seconds for the config to arrive; the lock is released by unlockConfigLock
    private fun <T> awaitConfig(key: String, clazz: Class<T>, it: Int): T {
        // The check and the wait happen under the lock that notifyConfigReady takes, so a signal
        // cannot fall between them.
        lock.lock()
        try {
            // Waits only while no config has arrived, checked under the lock that the signal takes.
            // The wait releases the lock and reacquires it before returning. Its result is ignored, so
            // a 15-second timeout is treated like a signal and the lookup may then return null.
            if (cachedConfigData == null) {
                configReady.await(15, TimeUnit.SECONDS)
            }
            return lookupConfig(key, clazz)
        } finally {
            unlockConfigLock()
        }
    }

    /**
     * clazz is unused and the cast is unchecked, so a value of another type fails only where the
     * caller uses it. The result is null when there is no data or no such key.
     */
    fun <T> lookupConfig(key: String, clazz: Class<T>): T {
        return cachedConfigData?.configMap?.get(key) as T
    }

    /**
     * The ownership check makes repeat calls harmless. For example, loadConfig's doFinally runs
     * after awaitConfig's finally has already unlocked, and this avoids
     * IllegalMonitorStateException.
     */
    private fun unlockConfigLock() {
        if (lock.isHeldByCurrentThread) {
            lock.unlock()
        }
    }

    private fun notifyConfigReady() {
        // signalAll requires holding the lock. It wakes every thread waiting in awaitConfig.
        lock.lock()
        configReady.signalAll()
        lock.unlock()
    }

    /**
     * Never blocks, and returns null before the first successful fetch.
     */
    fun <T> getConfig(key: String, clazz: Class<T>): T? {
        return lookupConfig(key, clazz)
    }

    // Puts every non-null property into the map, keyed by the property name
    fun Any.copyFieldsToMap(map: MutableMap<String, Any>) {
        // Each data-class property becomes a key. For example, AppStableConfig adds at most the
        // key oaidConfig.
        this::class.memberProperties.forEach {
            @Suppress("UNCHECKED_CAST")
            val value = (it as KProperty1<Any, *>).get(this)
            if (value != null) {
                map[it.name] = value
            }
        }
    }
}
