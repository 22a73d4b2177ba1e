/*
 * Resolves an episode play link into the room page that can play it. handle fetches the episode on
 * an io thread and receives it on the main thread. It builds a new route request to
 * /webrtc/{room}/{kePrefix}/episode/{episodeId} that carries the incoming raw query, request code
 * and params, then passes it to the Router with the original handler and callback. When the fetch
 * fails, the user sees a toast and the callback is not handed on.
 */
package com.vallenix.android.module.video.play;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.net.URI;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClient;
import unnamed.LiveTypeUtils;
import unnamed.RouteCallback;
import unnamed.RouteHandler;
import unnamed.RouteRequest;
import unnamed.RouteTarget;
import unnamed.Router;
import unnamed.ToastHelper;

/**
 * Plays an episode: loads it and opens the room that its play status calls for, the live room
 * while it is live and the replay room otherwise (whose loader tells an episode that hasn't
 * started, is still converting or has expired), with the ids and parameters it was given.
 */
@Route("/{kePrefix}/episode/{episodeId}/play")
public class VideoRouter implements RouteTarget {

    /**
     * Bound from the matching segments of the route pattern; bizId and bizType come from the
     * query.
     */
    @PathVariable
    public String kePrefix;
    @PathVariable
    public long episodeId;
    @RequestParam
    public long bizId;
    @RequestParam
    public int bizType;

    @Override
    public boolean handle(Context context, RouteHandler handler, RouteRequest request, Bundle bundle, RouteCallback callback) {
        ApiClient.api().getEpisode(kePrefix, episodeId, bizType, bizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Episode>() {
                    @Override
                    public void onSuccess(@NonNull Episode episode) {
                        // The play status alone picks the room. Example: kePrefix "abc", episode
                        // 42, live status and query "x=1" give "/webrtc/live/abc/episode/42?x=1".
                        String room = LiveTypeUtils.isLive(episode.getPlayStatus()) ? "live" : "offline";
                        // getRawQuery is null when the link has no query, so no "?" is added; its
                        // text stays encoded as it came.
                        String query = URI.create(request.getUrl()).getRawQuery();
                        RouteRequest.Builder builder = new RouteRequest.Builder()
                                .url(String.format("/webrtc/%s/%s/episode/%s", room, kePrefix, episodeId) + (query != null ? "?" + query : ""))
                                .requestCode(request.getRequestCode());
                        // Every param of the incoming request is copied, so the room receives what
                        // the link was opened with.
                        for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
                            builder.param(param.getKey(), param.getValue());
                        }
                        Router.getInstance().route(context, handler, builder.build(), callback);
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        ToastHelper.show("课程加载失败，请重新尝试");
                    }
                });
        // Returns true at once, before the episode loads; the room opens later from onSuccess.
        return true;
    }
}
