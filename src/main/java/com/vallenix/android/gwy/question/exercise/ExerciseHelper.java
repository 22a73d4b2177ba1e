/*
 * Supports exercise PDF export and report navigation. downloadPdf checks local download state
 * first: a finished file opens the course's download page and an active download only shows a
 * toast. Otherwise it asks the server for the user's remaining export quota and shows either a
 * confirm dialog or a limit-reached notice. The caller's callback receives the PdfInfo only when
 * the user confirms, so the caller performs the download itself. getReportUrl picks a report route
 * from the sheet's features and type, and openReport opens that route.
 */
package com.vallenix.android.gwy.question.exercise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.data.UserDownload;
import com.vallenix.android.question.common.pdf.PdfDownloadHelper;
import com.vallenix.android.question.common.pdf.PdfInfo;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import unnamed.DensityUtils;
import unnamed.ExerciseApi;
import unnamed.ExerciseTypeUtils;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ValueCallback2;

public class ExerciseHelper {

    public static void downloadPdf(FbActivity activity, String tiCourse, final Exercise exercise,
                                   final ValueCallback2<PdfInfo> callback) {
        // One PdfInfo, built from course, exercise id and sheet name, is used for both status
        // checks and is handed to the callback.
        final PdfInfo info = ((PdfInfo.Companion) null).create(tiCourse, exercise.getId(), exercise.sheet.name);
        // A completed download is checked before an in-progress one, so a finished file always
        // opens the download page instead of the toast.
        if (PdfDownloadHelper.isDownloaded(info)) {
            // The route is course-scoped, e.g. tiCourse "xingce" gives "/xingce/download/pdf".
            Router.getInstance().open(activity, new RouteRequest.Builder()
                    .uri(String.format("/%s/download/pdf", info.getTiCourse()))
                    .param("type", 2)
                    .build());
        } else if (PdfDownloadHelper.isDownloading(info)) {
            ToastUtils.showShort("正在下载中");
        } else {
            // The quota request is made only when the file is neither downloaded nor downloading.
            ExerciseApi.create(tiCourse)
                    .getUserDownload(exercise.getId(), exercise.sheet.type).subscribe(new BaseRspObserver<UserDownload>(activity) {
                @Override
                public void onSuccess(@NonNull UserDownload download) {
                    if (download.canDownload) {
                        // The menu icon is scaled to 70% in both dimensions so it fits inline in
                        // the message text, e.g. a 40px icon becomes 28px.
                        Bitmap drawable = BitmapFactory.decodeResource(activity.getResources(), R.drawable.home_more_menu);
                        drawable = ImageUtils.scale(drawable, 0.7f, 0.7f);
                        // Shows the server's counts, e.g. leftCount 3 and totalCount 5 read
                        // "还可导出3次（每天5次）", followed by the inline icon and the rest of the hint.
                        SpanUtils m = new SpanUtils()
                                .append(String.format("练习还可导出%d次（每天%d次），相同练习重复下载记1次，点击" +
                                                "对应题库【练习】页面右上角", download.leftCount, download.totalCount))
                                .appendSpace(DensityUtils.dp2px(2.0f))
                                .appendImage(drawable, SpanUtils.ALIGN_TOP)
                                .append("【资料缓存】中查看即可");
                        new ConfirmDialog.Builder(activity)
                                .setDialogManager(activity.getDialogManager())
                                .setTitle("下载提示")
                                .setMessage(m.create())
                                .setPositiveButton("去下载")
                                .setNegativeButton(null)
                                .setListener(new ConfirmDialog.DialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        // This is the only place the callback runs, so dismissing
                                        // the dialog or hitting the quota limit never starts a
                                        // download.
                                        callback.accept(info);
                                    }
                                })
                                .build()
                                .show();
                    } else {
                        // No listener is set, so this dialog can only be dismissed.
                        new ConfirmDialog.Builder(activity)
                                .setDialogManager(activity.getDialogManager())
                                .setMessage("今日导出次数达上限\n明天再来吧")
                                .setPositiveButton("确定")
                                .setNegativeButton(null)
                                .build()
                                .show();

                    }
                }
            });
        }
    }

    /**
     * Checks run in a fixed order: camp feature, prime-manual type, examine feature, then the
     * exercise type switch. Any type not listed keeps the default, e.g. course "xingce" and id 123
     * give "/xingce/exercise/123/report", while type 26 gives
     * "/xingce/exercise/123/report/writing".
     */
    public static String getReportUrl(String tiCourse, long exerciseId, Sheet sheet) {
        String baseUrl = String.format("/%s/exercise/%s/report", tiCourse, exerciseId);
        // A null features object skips both feature checks and falls through to the type-based
        // ones.
        if (sheet.features != null && sheet.features.isCamp()) {
            baseUrl = String.format("/%s/camp/subject/exercise/%s/report", tiCourse, exerciseId);
        } else if (ExerciseTypeUtils.isPrimeManual(sheet.getType())) {
            baseUrl = String.format("/%s/prime_manual/%s/report", tiCourse, exerciseId);
        } else if (sheet.features != null && sheet.features.isExamineExercise()) {
            baseUrl = String.format("/%s/exercise/examine/%s/report", tiCourse, exerciseId);
        } else {
            switch (ExerciseTypeUtils.getExerciseType(sheet)){
                case 25:
                    baseUrl = String.format("/%s/report/minimkds?exerciseId=%s", tiCourse, exerciseId);
                    break;
                case 26:
                    baseUrl = String.format("/%s/exercise/%s/report/writing", tiCourse, exerciseId);
                    break;
                // Types 125, 128 and 201 share one route that omits the course.
                case 125:
                case 128:
                    baseUrl = String.format("/jingpinban/shenlun/report/%s", exerciseId);
                    break;
                case 204:
                    baseUrl = String.format("/%s/zjbarrier/report/%s", tiCourse, exerciseId);
                    break;
                case 201:
                    baseUrl = String.format("/jingpinban/shenlun/report/%s", exerciseId);
                    break;
                case 202:
                    baseUrl = String.format("/%s/articleTraining/exercise/%s/report", tiCourse, exerciseId);
                    break;
            }
        }
        return baseUrl;
    }
    
    public static boolean openReport(Context context, String tiCourse, long exerciseId, Sheet sheet) {
        String baseUrl = getReportUrl(tiCourse, exerciseId, sheet);
        // FLAG_ACTIVITY_CLEAR_TOP lets an existing report screen in the back stack be reused
        // instead of stacked again.
        RouteRequest request = new RouteRequest.Builder()
                .uri(baseUrl)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build();
        // Returns whatever the router reports for opening the route.
        return Router.getInstance().open(context, request);
    }
}
