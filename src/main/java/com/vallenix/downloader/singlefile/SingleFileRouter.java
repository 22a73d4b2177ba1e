/*
 * Opens a PDF from either of two routes, using the url parameter directly or first fetching a
 * download URL for userStudyMaterialId. openPdf then opens a local path directly, reuses a cached
 * copy, or downloads into a temporary file on an IO thread and moves it into place. Each branch
 * ends by finishing the activity.
 */
package com.vallenix.downloader.singlefile;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.io.File;

import okio.ByteString;

import unnamed.LocalFileUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PdfOpenHelper;
import unnamed.FileDownloader;
import unnamed.StudyMaterialApi;
import unnamed.StringUtils;
import io.reactivex.schedulers.Schedulers;

@Route({"/viewpdf", "/jingpinban/material"})
public class SingleFileRouter extends BaseActivity {
    @RequestParam
    private String userStudyMaterialId;
    @RequestParam
    private String url;

    @Override
    public int getLayoutId() {
        return 0;
    }

    public final void openPdf(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("PDF路径无效");
            finish();
            return;
        }

        // Anything not starting with "http" (which also covers "https") is treated as a local
        // path, so "/sdcard/a.pdf" opens immediately without caching.
        if (!url.startsWith("http")) {
            PdfOpenHelper.open(this, url);
            finish();
            return;
        }

        getDialogManager().showProgress(this, "正在下载 PDF");
        // Cached copies are keyed by the MD5 of the URL.
        File pdfFile = new File(getExternalCacheDir(), "view_pdf_" + ByteString.encodeUtf8(url).md5().hex() + ".pdf");
        // The name depends only on the URL, so reopening the same link finds this file and skips
        // the download.
        if (LocalFileUtils.isFileExists(pdfFile)) {
            PdfOpenHelper.open(this, pdfFile.getAbsolutePath());
            finish();
            return;
        }

        // Download into a temp file and move it into place once complete.
        File tmp = new File(pdfFile.getParent(), pdfFile.getName() + ".tmp");
        // The download runs on the IO scheduler, while the progress, error and completion
        // callbacks run on the main thread, where they update the dialog and finish the activity.
        FileDownloader.download(url, tmp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        progress -> showDownloadProgress(progress),
                        err -> onDownloadError(err),
                        () -> onDownloadComplete(tmp, pdfFile)
                );
    }

    private void showDownloadProgress(Integer progress) throws Exception {
        getDialogManager().showProgress(this, "正在下载 PDF " + progress + "%");
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        ToastUtils.showShort("下载失败");
        finish();
    }

    private void onDownloadComplete(File tmpFile, File pdfFile) throws Exception {
        // Moving only after a complete download means the cache name checked above never points at
        // a partial file.
        LocalFileUtils.moveFile(tmpFile, pdfFile);
        PdfOpenHelper.open(this, pdfFile.getAbsolutePath());
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a material id the url parameter is used as is; otherwise the API supplies the
        // URL first.
        if (!StringUtils.isNotEmpty(userStudyMaterialId)) {
            openPdf(url);
            return;
        }

        StudyMaterialApi.getInstance().getDownloadUrl(userStudyMaterialId).subscribe(new ApiObserverNew<BaseRsp<String>>() {
            @Override
            public void onFailure(Throwable th) {
                super.onFailure(th);
                ToastUtils.showShort("获取 URL 下载地址失败。");
                SingleFileRouter.this.finish();
            }

            @Override
            public void onSuccess(BaseRsp<String> baseRsp) {
                // An empty data value reaches openPdf's empty check, which shows the invalid-path
                // toast and finishes.
                openPdfFromRsp(SingleFileRouter.this, baseRsp.getData());
            }
        });
    }

    public static void openPdfFromRsp(SingleFileRouter router, String data) {
        router.openPdf(data);
    }
}
