/*
 * Turns a LectureExercise into one-line summary text and routes the user into the matching
 * exercise screen. A finished item gets its date range plus a score or accuracy percentage. Any
 * other item gets its date range plus its time limit or suggested time. startExercise picks the
 * action by status: create the exercise on the server and then open it, open it directly, or open
 * its report. openExercise uses request code 10001, which LectureExerciseListActivity watches so
 * it can reload its counts when the user comes back.
 */
package com.vallenix.android.ke.my.detail.exercise;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.ke.R;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CouponApi;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StringUtils;

public class ExerciseUtil {

    /**
     * A null item gives an empty string; otherwise only STATUS_FINISHED takes the score branch,
     * and every other status, including unknown values, gets the time summary.
     */
    public static String buildExerciseSummary(LectureExercise lectureExercise) {
        if (lectureExercise == null) {
            return "";
        }
        return lectureExercise.getStatus() == LectureExercise.STATUS_FINISHED ?
                buildFinishedSummary(lectureExercise) :
                buildTimeSummary(lectureExercise);
    }

    /**
     * Returns an empty string when there is no tiku exercise. The percentage comes from
     * Exercise.getRatio, and the label depends on whether dataType is TYPE_SHENLUN.
     */
    public static String buildFinishedSummary(LectureExercise lectureExercise) {
        LectureExercise.Exercise exercise = lectureExercise.getTikuExercise();
        if (exercise == null) {
            return "";
        }
        return String.format("%s    %s",
                formatDateRange(lectureExercise.getStartTime(), lectureExercise.getEndTime()),
                formatRatio(exercise.getDataType() == LectureExercise.Exercise.TYPE_SHENLUN, exercise.getRatio()));
    }

    /**
     * Minutes are shown modulo 60 only when there is at least one hour. For example, 3725 s gives
     * hours 1 and mins 62, so the result is "1h2min"; 125 s gives "2min"; anything under 60 s
     * gives "0min".
     */
    public static String formatDuration(int seconds) {
        int mins = seconds / 60;
        int hours = seconds / 3600;
        return hours > 0 ? String.format("%sh%smin", hours, mins % 60) : String.format("%smin", mins);
    }

    /**
     * Below 60 s the value stays in seconds; from 60 s up it is whole minutes, rounded down, so
     * 119 s shows as 1 minute.
     */
    public static String formatDurationShort(int seconds) {
        if (seconds < 60) {
            return String.format("%s秒", seconds);
        } else {
            return String.format("%s分钟", seconds / 60);
        }
    }

    /**
     * Both values are epoch milliseconds. Only the start carries a year, and the end shows month
     * and day alone. New formatters are built on each call, in the default locale and time zone.
     */
    public static String formatDateRange(long startTime, long endTime) {
        SimpleDateFormat startFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        SimpleDateFormat endFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());
        return String.format("%s-%s", startFormat.format(new Date(startTime)), endFormat.format(new Date(endTime)));
    }

    /**
     * Floors instead of rounding, so 0.876 becomes 87, and %% prints a literal percent sign after
     * the number.
     */
    public static String formatRatio(boolean shenlun, float ratio) {
        String ratioText = shenlun ? "得分率" : "正确率";
        return String.format("%s：%s%%", ratioText, (int) Math.floor(ratio * 100));
    }

    public static String formatTimeLabel(boolean timeLimited, int suggestTime) {
        String title = timeLimited ? "限时" : "建议时长";
        return String.format("%s：%s", title, formatDuration(suggestTime));
    }

    /**
     * Unlike buildExerciseSummary, this does not check for null, so callers must pass a non-null
     * item.
     */
    public static String buildTimeSummary(LectureExercise lectureExercise) {

        return String.format("%s    %s",
                formatDateRange(lectureExercise.getStartTime(), lectureExercise.getEndTime()),
                formatTimeLabel(lectureExercise.isTimeLimited(), lectureExercise.getSuggestTime()));
    }

    /**
     * Request code 10001 is the value LectureExerciseListActivity.onActivityResult checks to
     * refresh its list after the exercise screen closes.
     */
    public static void openExercise(Context context, String tikuPrefix, long tikuExerciseId) {
        Router.getInstance().open(context,
                new RouteRequest.Builder()
                        .uri(String.format("/%s/exercise/%s", tikuPrefix, tikuExerciseId))
                        .addParam("downloadEnable", true)
                        .requestCode(10001)
                        .build());
    }

    public static void startExercise(Context context, String kePrefix, LectureExercise lectureExercise) {
        LectureExercise.Exercise exercise = lectureExercise.getTikuExercise();
        switch (lectureExercise.getStatus()) {
            case LectureExercise.STATUS_INITIAL:
                // A task that has not started has no tiku exercise yet, so one is created on the
                // server first. The returned prefix and id are then used to open it.
                CouponApi.getInstance().createExercise(kePrefix, lectureExercise.getLectureExerciseTaskId())
                        .subscribe(new BaseRspObserver<LectureExercise.TikuExercise>() {
                            @Override
                            public void onSuccess(@NonNull LectureExercise.TikuExercise tikuExercise) {
                                openExercise(context, tikuExercise.tikuPrefix, tikuExercise.tikuExerciseId);
                            }

                            @Override
                            public void onFailed(int errCode, Throwable e) {
                                super.onFailed(errCode, e);
                                // The fallback toast appears only when the error carries no
                                // message; otherwise only the base observer's handling runs.
                                if (e != null && StringUtils.isEmpty(e.getMessage())) {
                                    ToastUtils.showShort("创建练习失败");
                                }
                            }
                        });
                break;
            case LectureExercise.STATUS_UNFINISHED:
                // Unfinished and finished items both need an existing exercise; without one the
                // user only sees the illegal_call toast.
                if (exercise == null) {
                    ToastUtils.showShort(R.string.illegal_call);
                } else {
                    openExercise(context, exercise.getTikuPrefix(), exercise.getExerciseId());
                }
                break;
            case LectureExercise.STATUS_FINISHED:
                if (exercise == null) {
                    ToastUtils.showShort(R.string.illegal_call);
                } else {
                    openExerciseReport(context, exercise.getTikuPrefix(), exercise.getExerciseId());
                }
                break;
        }
    }

    public static void openLectureExercise(Context context, String kePrefix, long lectureId) {
        Router.getInstance().open(context,
                new RouteRequest.Builder()
                        .uri(String.format("/%s/lecture/exercise/%s", kePrefix, lectureId))
                        .requestCode(1236)
                        .build());
    }

    public static void openExerciseReport(Context context, String tikuPrefix, long tikuExerciseId) {
        Router.getInstance().open(context, String.format("/%s/exercise/%s/report", tikuPrefix, tikuExerciseId));
    }

}
