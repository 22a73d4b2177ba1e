/*
 * Static helpers for the radio screens. One starts a looping asset animation, one attaches an
 * analytics label to a view, and one opens the right player for a radio video. toPlay shows a
 * progress dialog and fetches the video info. It decodes the detail JSON into an Episode and
 * routes by media type and play status. The success and failure handlers each dismiss the dialog.
 */
package com.vallenix.android.module.vip.radio

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.module.vip.radio.bean.RadioVideoInfoBean
import com.vallenix.android.module.vip.radio.bean.RadioVideoItemBean
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject
import androidx.lifecycle.LifecycleOwner
import unnamed.RadioApi
import unnamed.RouteRequest
import unnamed.Router

class RadioUtil{

    companion object {
        /**
         * 播放动画
         */
        @JvmStatic
        fun playLivingAnimation(svgaImageView: SVGAImageView) {
            try {
                // The parser uses the application context, so it does not hold on to an activity.
                // The result goes to SvgaLoadCallback, which plays it on the given view.
                // Exceptions from these two calls are caught and printed.
                val parser = SVGAParser(Utils.getApp())
                parser.decodeFromAssets("vip_living.svga", SvgaLoadCallback(svgaImageView))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 设置神策的文字标签
         */
        @JvmStatic
        fun setElementContent(view: View, name: String) {
            try {
                val properties = JSONObject()
                // The dollar sign is escaped so the key is the literal "$element_content" property
                // name, not a Kotlin string template.
                properties.put("\$element_content", name)
                SensorsDataAPI.sharedInstance().setViewProperties(view, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * 查询视频详情后按类型和状态跳转到播放页
         */
        @JvmStatic
        fun toPlay(
            radioVideoItemBean: RadioVideoItemBean,
            fbActivity: FbActivity,
            lifecycleOwner: LifecycleOwner
        ) {
            // The progress dialog is shown before the request starts, and each of onFailed and
            // onSuccess dismisses it.
            fbActivity.getDialogManager().showProgress(fbActivity, "")
            RadioApi.Companion.getInstance().getVideoInfo(radioVideoItemBean.id)
                .subscribe(object : BaseRspObserver<RadioVideoInfoBean>(lifecycleOwner) {
                    override fun onFailed(code: Int, e: Throwable?) {
                        super.onFailed(code, e)
                        fbActivity.getDialogManager().dismissProgress()
                    }

                    override fun onSuccess(data: RadioVideoInfoBean) {
                        // The video's detail field holds an Episode as JSON. For a null detail
                        // Gson returns null, and then nothing is routed.
                        val episode = Gson().fromJson(
                            data.detail,
                            Episode::class.java
                        )
                        if (episode != null) {
                            val builder = RouteRequest.Builder()
                            // The whole episode goes with whichever route is built below.
                            builder.addParam("episode", episode)
                            // For media type 0, play status decides the result: 0 shows a "not
                            // started yet" toast, 1 opens the live page, 3 opens the lecture video
                            // page, and any other status shows a "converting" toast.
                            if (episode.mediaType == 0) {
                                when (episode.playStatus) {
                                    0 -> ToastUtils.showShort("尚未开播")
                                    1 -> {
                                        // For example, kePrefix "abc" and id 12 give
                                        // "/webrtc/live/abc/episode/12".
                                        builder.uri(
                                            String.format(
                                                "/webrtc/live/%s/episode/%s",
                                                episode.kePrefix,
                                                episode.id
                                            )
                                        )
                                        Router.getInstance().route(fbActivity, builder.build())
                                    }
                                    3 -> {
                                        // For example, kePrefix "abc", bizId 5 and id 12 give
                                        // "/abc/lecture/5/episode/12/video".
                                        builder.uri(
                                            String.format(
                                                "/%s/lecture/%s/episode/%s/video",
                                                episode.kePrefix,
                                                episode.bizId,
                                                episode.id
                                            )
                                        )
                                        Router.getInstance().route(fbActivity, builder.build())
                                    }
                                    else -> ToastUtils.showShort("转换中")
                                }
                            }
                            // This is a separate check, not an else. Media type 1 opens the replay
                            // page, and any media type other than 0 or 1 routes nothing.
                            if (1 == episode.mediaType) {
                                builder.uri(
                                    String.format(
                                        "/%s/video/replay/%s",
                                        episode.kePrefix,
                                        episode.id
                                    )
                                )
                                Router.getInstance().route(fbActivity, builder.build())
                            }
                        }
                        // Dismissed after routing, so the dialog stays up while the route is
                        // started.
                        fbActivity.getDialogManager().dismissProgress()
                    }
                })
        }
    }
}
