package com.vallenix.android.question.common.pdf;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;

import unnamed.ExerciseApi;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * Opens a PDF export on the PDF download page (/viewpdf), which shows a downloaded file or fetches
 * the export from the bank's host ({bank host}exercises/{id}/pdf or papers/{id}/pdf) and shows it.
 */
public class PdfUtils {

    public static void open(FbActivity activity, PdfInfo info) {
        if (PdfDownloadHelper.isDownloading(info)) {
            ToastUtils.showShort("正在下载中");
            return;
        }
        Router.getInstance().open(activity, new RouteRequest.Builder()
                .uri("/viewpdf")
                .param("url", PdfDownloadHelper.isDownloaded(info) ? info.getFile().getPath()
                        : String.format("%s%ss/%s/pdf", ExerciseApi.getBaseUrl(info.getTiCourse()), info.getKind(), info.getId()))
                .build());
    }
}
