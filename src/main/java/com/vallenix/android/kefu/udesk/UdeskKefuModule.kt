/*
 * Singleton holder for two in-memory caches filled by network calls. loadKefuVersion always sends
 * a fresh request and falls back to the last successful version on failure. loadUdeskConfig sends
 * requests only until one succeeds and then serves the cached config. kefuConfig may be read only
 * after a config load has succeeded.
 */
package com.vallenix.android.kefu.udesk

import com.vallenix.android.kefu.data.KefuVersion
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.KefuApi
import unnamed.KefuVersionApi

object UdeskKefuModule {

    private var kefuVersion: KefuVersion? = null

    fun loadKefuVersion(callback: ((KefuVersion?) -> Unit)?) {
        KefuVersionApi.getInstance().getVersion()
            .subscribe(object : BaseRspObserver<KefuVersion>() {
                // With no earlier success the callback receives null, which both shown callers
                // treat as udeskEnable not being true.
                override fun onFailed(code: Int, e: Throwable?) {
                    // 获取失败取缓存
                    if (kefuVersion != null) {
                        callback?.invoke(kefuVersion)
                    } else {
                        callback?.invoke(null)
                    }
                }

                override fun onSuccess(data: KefuVersion) {
                    kefuVersion = data
                    callback?.invoke(data)
                }
            })
    }

    private var kefuAppConfig: KefuAppConfig? = null

    val kefuConfig: KefuAppConfig
        get() = kefuAppConfig ?: throw IllegalArgumentException("Null KefuConfig.")

    fun loadUdeskConfig(result: ((KefuAppConfig?) -> Unit)? = null) {
        if (kefuAppConfig != null) {
            result?.invoke(kefuAppConfig!!)
            return
        }
        KefuApi.getInstance().getAppConfig().subscribe(object : BaseRspObserver<KefuAppConfig>() {

            // A failure is not cached, so the next call sends a new request.
            override fun onFailed(code: Int, e: Throwable?) {
                result?.invoke(null)
            }

            override fun onSuccess(data: KefuAppConfig) {
                kefuAppConfig = data
                result?.invoke(data)
            }
        })
    }
}
