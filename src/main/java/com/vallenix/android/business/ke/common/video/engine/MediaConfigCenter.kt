/*
 * Keeps a media configuration per episode type, filled in the background by syncConfig from the
 * server's episode list. Any type without a synced entry gets DEFAULT_CONFIG, including every
 * lookup made before a sync finishes.
 */
package com.vallenix.android.business.ke.common.video.engine

import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.truman.engine.MediaConfig
import unnamed.MediaConfigApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

object MediaConfigCenter {

    val DEFAULT_CONFIG = MediaConfig(
        1, true, true, true,
        mapOf(
            0 to MediaConfig.VideoConstraint(320, 240, 320, 240, 36, 10, 80000, 0, 101),
            1 to MediaConfig.VideoConstraint(640, 480, 640, 480, 36, 10, 200000, 0, 101),
            -1 to MediaConfig.VideoConstraint(1920, 1080, 1920, 1080, 36, 5, 150000, 0, 101)
        )
    )

    /**
     * Written on an io thread by onSuccess while getConfig may read from any thread; entries are
     * only added or replaced.
     */
    private var configs: MutableMap<Int, MediaConfig> = ConcurrentHashMap()

    fun getConfig(episodeType: Int) = configs[episodeType] ?: DEFAULT_CONFIG

    fun syncConfig() {
        val observable: Observable<BaseRsp<List<EpisodeConfigItem>>> = MediaConfigApi.instance().getEpisodeConfigs()
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : BaseRspObserver<List<EpisodeConfigItem>>() {

            override fun onSuccess(data: List<EpisodeConfigItem>) {
                data.forEach {
                    // Items without aspect_w are skipped; when an episode type repeats, the last
                    // item in the list wins.
                    it.aspect_w?.let { config -> configs[it.episodeType] = config }
                }
            }
        })
    }
}
