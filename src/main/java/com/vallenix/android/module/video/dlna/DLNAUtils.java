package com.vallenix.android.module.video.dlna;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.dlna.MediaInfo;
import com.vallenix.android.module.video.play.common.screencast.ScreenCastComponent;

import java.util.List;

import unnamed.StringUtils3;

/** Screen casting: picks the video to cast and opens the device search page with it. */
public final class DLNAUtils {

    /** The cast video: the highest format among the metas that have a url, or null when none has. */
    public static MediaInfo b(List<MediaMeta> metas) {
        MediaMeta best = null;
        if (metas != null) {
            for (MediaMeta meta : metas) {
                if (!StringUtils3.isEmpty(meta.getUrl()) && (best == null || meta.getFormat() > best.getFormat())) {
                    best = meta;
                }
            }
        }
        return best == null ? null : new MediaInfo(best.getUrl());
    }

    /** Opens the device search page, whose result comes back to ScreenCastComponent. */
    public static void g(Activity activity, MediaInfo mediaInfo) {
        Intent intent = new Intent(activity, DLNASearchActivity.class);
        intent.putExtra("media_info", mediaInfo);
        activity.startActivityForResult(intent, ScreenCastComponent.REQUEST_CODE);
    }
}
