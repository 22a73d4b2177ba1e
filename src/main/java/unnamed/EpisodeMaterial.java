package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.downloader.material.MaterialDownloadTask;

import java.io.File;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

/**
 * An episode's handout: downloaded into the app's material folder (the episode's material
 * download, then "action_download_material_succ" is broadcast) and opened in the PDF viewer.
 */
public class EpisodeMaterial {
    public static final String ACTION_DOWNLOAD_SUCCESS = "action_download_material_succ";

    private final String kePrefix;
    private final Episode episode;

    public EpisodeMaterial(String kePrefix, Episode episode) {
        this.kePrefix = kePrefix;
        this.episode = episode;
    }

    private static String baseDir() {
        // Read from the application object on each call, so no Context has to be kept here.
        return new File(Utils.getApp().getFilesDir(), "material").getPath();
    }

    public File getFile() {
        return new File(MaterialPaths.getMaterialPath(baseDir(), kePrefix, episode.getId(), episode.getMaterialId()));
    }

    public boolean isDownloaded() {
        return getFile().exists();
    }

    public void download() {
        MaterialDownloadTask task = new MaterialDownloadTask(new OkHttpClient(), baseDir(), kePrefix, episode,
                episode.getMaterialId(), null);
        // The progress callback is empty, so only completion or an error reaches the subscriber.
        Completable.fromAction(() -> task.download(new DownloadCall(), (done, total) -> {
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> LocalBroadcastManager.getInstance(Utils.getApp())
                                .sendBroadcast(new Intent(ACTION_DOWNLOAD_SUCCESS)),
                        e -> ToastUtils.showShort("讲义下载失败"));
    }

    public void open(Context context) {
        Router.getInstance().open(context, new RouteRequest.Builder()
                .path("/pdf/view")
                .param("pdfUri", Uri.fromFile(getFile()).toString())
                .build());
    }
}
