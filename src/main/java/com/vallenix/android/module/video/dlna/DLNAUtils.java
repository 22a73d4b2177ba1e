package com.vallenix.android.module.video.dlna;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.dlna.MediaInfo;
import com.vallenix.android.module.video.play.common.screencast.ScreenCastComponent;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.EpisodeLoader;
import unnamed.StringUtils;
import unnamed.ToastHelper;

/** Screen casting: picks the video to cast and opens the device search page with it. */
public final class DLNAUtils {

    /** The cast video: the highest format among the metas that have a url, or null when none has. */
    public static MediaInfo bestMediaInfo(List<MediaMeta> metas) {
        MediaMeta best = null;
        if (metas != null) {
            for (MediaMeta meta : metas) {
                if (!StringUtils.isEmpty(meta.getUrl()) && (best == null || meta.getFormat() > best.getFormat())) {
                    best = meta;
                }
            }
        }
        return best == null ? null : new MediaInfo(best.getUrl());
    }

    /** Opens the device search page, whose result comes back to ScreenCastComponent. */
    public static void openDeviceSearch(Activity activity, MediaInfo mediaInfo) {
        Intent intent = new Intent(activity, DLNASearchActivity.class);
        intent.putExtra("media_info", mediaInfo);
        activity.startActivityForResult(intent, ScreenCastComponent.REQUEST_CODE);
    }

    /** Casts an episode of a room: loads its video files, then opens the device search with the best. */
    @SuppressWarnings("unchecked")
    public static void startCast(Activity activity, String kePrefix, long bizId, Episode episode) {
        EpisodeLoader.loadEpisodeDetail(kePrefix, episode.getId(), bizId, episode.getBizType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    MediaInfo mediaInfo = bestMediaInfo((List<MediaMeta>) data.get(MediaMeta.class.getSimpleName()));
                    if (mediaInfo == null) {
                        ToastHelper.show("该课时暂不支持投屏");
                    } else {
                        openDeviceSearch(activity, mediaInfo);
                    }
                }, throwable -> ToastHelper.show("该课时暂不支持投屏"));
    }
}
