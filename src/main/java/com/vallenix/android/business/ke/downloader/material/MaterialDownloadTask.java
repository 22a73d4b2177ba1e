/*
 * Downloads one course material for an episode to a local path and writes its metadata beside it.
 * download picks the source: a preset materialUrl is tried once; otherwise the server is asked
 * synchronously for candidate urls, which are tried in order until one succeeds. Each attempt goes
 * through downloadFrom, which runs a FileDownloader and then stores the FileMeta as JSON in the
 * matching meta file. The fields are set once in the constructor and shared by every attempt.
 */
package com.vallenix.android.business.ke.downloader.material;

import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.downloader.FileMeta;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;

import unnamed.DownloadCall;
import unnamed.DownloadFiles;
import unnamed.DownloadListener;
import unnamed.Downloader;
import unnamed.FileDownloader;
import unnamed.JsonUtils;
import unnamed.MaterialApiProvider;
import unnamed.MaterialPaths;
import unnamed.StreamUtils;
import unnamed.StringUtils;

public class MaterialDownloadTask implements Downloader {

    public final OkHttpClient httpClient;
    public final String baseDir;
    public final String kePrefix;
    public final Episode episode;
    public final String materialId;
    public final String materialUrl;

    public MaterialDownloadTask(OkHttpClient httpClient,
                                String baseDir,
                                String kePrefix,
                                Episode episode,
                                String materialId,
                                String materialUrl) {
        this.httpClient = httpClient;
        this.baseDir = baseDir;
        this.kePrefix = kePrefix;
        this.episode = episode;
        this.materialId = materialId;
        this.materialUrl = materialUrl;
    }

    /**
     * 有单独下载链接直接用
     * 没有，请求地址，根据 url List 第一个开始尝试
     * 如果某个 url 不可访问，尝试下一个 url
     *
     * @param call     请求 call
     * @param listener 下载进度的回调，对应不同的事件
     * @throws IOException 下载失败
     */
    @Override
    public void download(@Nullable DownloadCall call, DownloadListener listener) throws IOException {
        // Holds the failure of the latest attempt. It is reset to null on success, so a success
        // after earlier failures ends without an exception.
        IOException lastException = null;

        // 尝试请求当前资源真实链接
        if (StringUtils.isEmpty(materialUrl)) {
            // blockingGet waits for the response, so download blocks its calling thread until the
            // lookup finishes.
            BaseRsp<MaterialApi.Url> rsp = MaterialApiProvider.get()
                    .fetchMaterialPath(kePrefix, materialId, episode.getBizType(), episode.getBizId())
                    .blockingGet();

            List<String> urls = rsp.getData().getUrls();
            if (urls.isEmpty()) {
                throw new IOException("No download url for material " + materialId);
            }
            // Example: with urls [a, b, c], if a throws and b succeeds, c is never tried and
            // nothing is thrown. If all three fail, c's exception is rethrown.
            for (String url : urls) {
                try {
                    downloadFrom(call, listener, url);
                    lastException = null;
                    break;
                } catch (IOException exception) {
                    lastException = exception;
                }
            }
        } else {
            // 直接尝试单独下载链接
            try {
                downloadFrom(call, listener, materialUrl);
            } catch (IOException e) {
                lastException = e;
            }
        }
        if (lastException != null) {
            throw lastException;
        }
    }

    public final void downloadFrom(@Nullable DownloadCall call, DownloadListener listener, String url) throws IOException {
        FileMeta fileMeta = new FileMeta(
                url,
                episode.getTitle(),
                System.currentTimeMillis(),
                JsonUtils.toJson(episode)
        );
        // The target path is computed from baseDir, kePrefix, the episode id and materialId, not
        // from the url, so every candidate url aims at the same file.
        String filePath = MaterialPaths.getMaterialPath(baseDir, kePrefix, episode.getId(), materialId);

        FileDownloader downloadTask = new FileDownloader(httpClient, fileMeta, filePath);
        downloadTask.download(call, listener);

        // The meta file is written only after FileDownloader returns normally, so a failed attempt
        // writes no metadata.
        File countFile = DownloadFiles.metaFile(filePath);
        StreamUtils.writeString(countFile, JsonUtils.toJson(fileMeta));
    }
}
