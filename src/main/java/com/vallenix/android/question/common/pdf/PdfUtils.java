package com.vallenix.android.question.common.pdf;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;

import unnamed.RouteRequest;
import unnamed.Router2;

/** Opens a PDF export on the bank's PDF download page, which shows a downloaded file (type 2) or fetches it. */
public class PdfUtils {

    public static void open(FbActivity activity, PdfInfo info) {
        if (PdfDownloadHelper.isDownloading(info)) {
            ToastUtils.showShort("正在下载中");
            return;
        }
        Router2.getInstance().open(activity, new RouteRequest.Builder()
                .uri(String.format("/%s/download/pdf", info.getTiCourse()))
                .param("type", PdfDownloadHelper.isDownloaded(info) ? 2 : 1)
                .param("id", info.getId())
                .param("name", info.getName())
                .param("kind", info.getKind())
                .build());
    }
}
