/*
 * Starts an episode's video download. An episode already on disk only shows a toast. Otherwise the
 * media list is fetched and the entry with a URL and the highest format number is picked. The
 * system DownloadManager is then asked to save it at the path LocalPathBuilder builds from the
 * episode, and the presenter is set to downloading. A failed request only shows a toast.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.download.DownloadPresenter;
import com.vallenix.android.module.video.play.common.download.DownloadView;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.io.File;
import java.util.List;

/**
 * Downloads an episode's video: fetches its media files and has the system download the highest
 * format to the episode's local path, where the player and the download list find it.
 */
public final class DownloadHelper {

    public static void download(FbActivity activity, String kePrefix, Episode episode, DownloadPresenter presenter) {
        if (EpisodeLoader.hasLocalMedia(kePrefix, episode.getId())) {
            ToastHelper.show("已下载");
            return;
        }
        ApiClient.api().getMediaMeta(kePrefix, episode.getId(), episode.getBizType(), episode.getBizId())
                .subscribe(new BaseRspObserver<List<MediaMeta>>(activity) {
                    @Override
                    public void onSuccess(List<MediaMeta> metas) {
                        MediaMeta best = null;
                        for (MediaMeta meta : metas) {
                            // Entries without a URL are skipped, and only a strictly higher format
                            // replaces the pick, so on a tie the first one listed wins. With
                            // formats 1, 3, 3, all having URLs, the first 3 is kept.
                            if (!StringUtils.isEmpty(meta.getUrl()) && (best == null || meta.getFormat() > best.getFormat())) {
                                best = meta;
                            }
                        }
                        if (best == null) {
                            ToastHelper.show("没有可下载的视频");
                            return;
                        }
                        File file = new File(LocalPathBuilder.buildPath(kePrefix, episode.getId(),
                                episode.getReplayDataVersion(), best.getFormat()));
                        // Creates the episode's folder before the download is queued to write into
                        // it.
                        file.getParentFile().mkdirs();
                        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        manager.enqueue(new DownloadManager.Request(Uri.parse(best.getUrl()))
                                .setTitle(episode.getTitle())
                                .setDestinationUri(Uri.fromFile(file)));
                        // The state is set as soon as the request is queued, before any bytes
                        // arrive.
                        presenter.setState(DownloadView.STATE_DOWNLOADING);
                        ToastHelper.show("已加入下载");
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        ToastHelper.show("下载失败");
                    }
                });
    }
}
