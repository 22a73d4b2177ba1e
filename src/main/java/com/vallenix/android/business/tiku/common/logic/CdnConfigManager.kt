/*
 * Keeps the CDN configuration that init fetches on an IO thread and offers image base URLs from
 * it. Until a config has arrived, it falls back to a fixed host chosen by environment.
 */
package com.vallenix.android.business.tiku.common.logic

import com.vallenix.android.common.FbAppConfig
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.CdnConfigApi
import unnamed.HostManager
import io.reactivex.schedulers.Schedulers

object CdnConfigManager {
    var config: CdnConfig? = null

    val imageUrls: List<String>
        get() {
            val list: MutableList<String> = arrayListOf()
            // Before init's request succeeds, or if it never does, the list holds only cdnHost.
            if (config == null) {
                list.add(cdnHost)
            } else {
                list.addAll(config!!.image)
            }
            return list
        }

    val cdnHost: String
        get() = if (FbAppConfig.getInstance().isTestEnvironment()) {
            "staging-images.example/api/tarzan/images/"
        } else {
            "images.example/api/tarzan/images/"
        }

    fun init() {
        CdnConfigApi.api().fetchCdnConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : BaseRspObserver<CdnConfig>() {
                override fun onSuccess(data: CdnConfig) {
                    config = data
                    // Only the first tiku entry becomes the tiku CDN host.
                    HostManager.getInstance().setTikuCdnHost(data.tiku[0])
                }
            })
    }
}
