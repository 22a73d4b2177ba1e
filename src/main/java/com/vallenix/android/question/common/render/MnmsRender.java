/*
 * Shows a mock-interview entry card with the remaining review count, and lets the user either
 * start a paid practice or go buy more reviews. The deprecated constructor finds the episode
 * through the legacy view model, which is keyed by episode id. The other constructor is given the
 * episode directly. Both paths end in refreshCount, which either renders from the cached limit or
 * fetches it. When fetched, the LiveData observer added in getView re-renders the card. A local
 * broadcast and the pay page result both trigger a refetch, so the count shown stays in step after
 * a practice is used or reviews are bought.
 */
package com.vallenix.android.question.common.render;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.mnms.student.MnmsExerciseLimit;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.question.common.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Map;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ChatBarHost;
import unnamed.MnmsApiHost;
import unnamed.ExerciseApi;
import unnamed.ExerciseHost;
import unnamed.ExerciseLimitViewModel;
import unnamed.LegacyMnmsViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.Observer;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ScreenUtils;
import unnamed.ServiceFactory;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import unnamed.ViewHelper;
import io.reactivex.schedulers.Schedulers;

public class MnmsRender extends BaseRender implements ChatBarHost {
    public FbActivity activity;
    public LifecycleOwner lifecycleOwner;
    public String courseSetPrefix;
    public String tiCourse;
    /**
     * Passed to the create-exercise call; the newer constructor fixes it at 0.
     */
    public long bizId;
    public long episodeId;
    /**
     * Null until a constructor or the legacy load supplies it; renderEpisode hides the whole card
     * while it is null.
     */
    public Episode episode;
    public LinearLayout container;
    public DialogManager dialogManager;
    /**
     * Refetches the exercise limit on the local "count decrease" broadcast. It is registered in a
     * constructor and unregistered in onHostDestroy.
     */
    public BroadcastReceiver countReceiver;

    // 旧逻辑
    @Deprecated
    public LegacyMnmsViewModel legacyViewModel;

    @Deprecated
    public Observer<Map<Integer, Episode>> episodeObserver;

    // 新逻辑
    public ExerciseLimitViewModel viewModel;

    @Deprecated
    public MnmsRender(FbActivity activity, LifecycleOwner lifecycleOwner, String courseSetPrefix, String tiCourse, long bizId, long episodeId) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.courseSetPrefix = courseSetPrefix;
        this.tiCourse = tiCourse;
        this.bizId = bizId;
        this.episodeId = episodeId;
        this.container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        this.dialogManager = activity.getDialogManager();
        // The legacy view model is shared per activity. It only gets the course and exercise when
        // the activity is an ExerciseHost.
        this.legacyViewModel = new ViewModelProvider(activity).get(LegacyMnmsViewModel.class);
        if (activity instanceof ExerciseHost) {
            legacyViewModel.setTiCourse(tiCourse);
            legacyViewModel.setExercise((((ExerciseHost) activity).getExercise()));
        }
        this.viewModel = new ViewModelProvider(activity).get(ExerciseLimitViewModel.class);

        // Registering this render as a lifecycle observer is what makes onHostDestroy run, so the
        // receiver registered below is released with the host.
        lifecycleOwner.getLifecycle().addObserver(this);

        countReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                viewModel.fetchExerciseLimit();
            }
        };
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(countReceiver, new IntentFilter("mnms.exercise.count.decrease"));
    }

    public MnmsRender(final FbActivity activity, final LifecycleOwner lifecycleOwner, String tiCourse, long episodeId, @NonNull Episode episode) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.courseSetPrefix = "gwy";
        this.tiCourse = tiCourse;
        this.bizId = 0;
        this.episodeId = episodeId;
        this.episode = episode;
        this.container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        this.dialogManager = activity.getDialogManager();
        this.viewModel = new ViewModelProvider(activity).get(ExerciseLimitViewModel.class);

        // Only this constructor routes activity results here. Returning from the pay page (request
        // 2001) therefore refreshes the count only on this path.
        activity.setOnActivityResultListener((requestCode, resultCode, data) -> this.onActivityResult(requestCode, resultCode, data));
        lifecycleOwner.getLifecycle().addObserver(this);

        countReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                viewModel.fetchExerciseLimit();
            }
        };
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(countReceiver, new IntentFilter("mnms.exercise.count.decrease"));
    }

    @Override
    public View getView() {
        // Every limit emission redraws the card with its interviewRemarkCount. This observer must
        // exist before refreshCount fetches, or a fetched limit would never render.
        viewModel.getExerciseLimitLiveData().observe(lifecycleOwner, limit -> renderEpisode(episode, limit.interviewRemarkCount));

        // An episode given to the constructor skips loading. The legacy path with no episode goes
        // through loadEpisode.
        if (episode != null) {
            refreshCount();
        } else {
            loadData();
        }
        return container;
    }

    @Override
    public void loadData() {
        loadEpisode();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onHostDestroy() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(countReceiver);
    }

    // 2001: request code of the pay page opened from the buy dialog
    private boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2001) {
            viewModel.fetchExerciseLimit();
        }
        return false;
    }

    public final void loadEpisode() {
        // Drops the observer from an earlier load, so repeated loads do not leave several
        // observers rendering the same data.
        if (episodeObserver != null) {
            legacyViewModel.getEpisodesLiveData(episodeId).removeObserver(episodeObserver);
        }
        // The card uses the legacy episode map's entry under key 1. A cached map is used at once;
        // otherwise the load result arrives through onEpisodesLoaded.
        if (legacyViewModel.hasEpisodes(episodeId)) {
            episode = legacyViewModel.getEpisode(episodeId, 1);
            if (episode != null) {
                refreshCount();
            } else {
                setContent(null);
            }
        } else {
            episodeObserver = episodes -> onEpisodesLoaded(episodes);
            legacyViewModel.getEpisodesLiveData(episodeId).observe(lifecycleOwner, episodeObserver);
            legacyViewModel.loadEpisodes(episodeId);
        }
    }

    private void onEpisodesLoaded(Map<Integer, Episode> episodes) {
        // An empty map or one without key 1 clears the content instead of rendering.
        if (StringUtils.isEmpty(episodes)) {
            setContent(null);
            return;
        }
        episode = episodes.get(1);
        if (episode == null) {
            setContent(null);
            return;
        }
        refreshCount();
    }

    public final void refreshCount() {
        MnmsExerciseLimit mnmsExerciseLimit = viewModel.getExerciseLimit();
        if (mnmsExerciseLimit == null) {
            // With no cached limit, the fetch result reaches renderEpisode through the observer
            // set up in getView rather than through this method.
            viewModel.fetchExerciseLimit();
        } else {
            renderEpisode(episode, mnmsExerciseLimit.interviewRemarkCount);
        }
    }

    public final void renderEpisode(Episode episode, int remainingCount) {
        // A null episode hides both the container and this render and clears the content, so the
        // section disappears.
        if (episode == null) {
            container.setVisibility(View.GONE);
            this.setVisibility(View.GONE);
            setContent(null);
            return;
        }
        // Clearing first makes each re-render, such as after every limit update, replace the card
        // rather than stack a second one.
        container.removeAllViews();
        View view = LayoutInflater.from(activity).inflate(R.layout.solution_mnms_view, container, false);
        new ViewHelper(view).setText(R.id.count, buildRemainingText(remainingCount)).setOnClickListener(R.id.remark_tip_btn, v -> {
            new ConfirmDialog.Builder(activity).dialogManager(dialogManager)
                    .positiveButton("知道了").setNegativeButton(null)
                    .setTitle("说明")
                    .message("模拟面试真实场景进行作答，精选青禾面试老师一对一针对性点评，每次消耗1次点评次数。")
                    .build().show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }).setOnClickListener(R.id.start_answer_btn, v -> {
            // Reads the view model's current count at tap time rather than the count rendered on
            // the card. A zero or negative count leads to the buy dialog.
            int remarkCount = viewModel.getInterviewRemarkCount();
            if (remarkCount > 0) {
                showContinueDialog(remarkCount);
            } else {
                showBuyDialog();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ScreenUtils.addView(container, view);
        setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        setContent(container);
    }

    public final CharSequence buildRemainingText(int remainingCount) {
        // A negative count yields null text, so the count label shows nothing.
        if (remainingCount < 0) {
            return null;
        }

        String s = String.format("剩余点评次数：%s", remainingCount);
        SpannableString spannableString = new SpannableString(s);
        // The fixed prefix is seven characters, so the blue span covers only the number. For a
        // count of 3 the text has length 8 and the span covers index 7 to 8.
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.fb_blue)), 7, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public final void showContinueDialog(int remarkCount) {
        new ConfirmDialog.Builder(activity)
                .dialogManager(dialogManager)
                .positiveButton("继续作答").setNegativeButton("暂不作答")
                .message(String.format("模拟作答需要消耗1次点评次数，是否确认开始作答？(剩余%s次)", remarkCount))
                .listener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming asks the server to create one practice. That call decrements
                        // the count locally once creation succeeds.
                        requestCreateExercise(1);
                        StatisticsLogger.logEvent(10050009L);
                        StatisticsLogger.logEvent(10050013L);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }).build().show();
        // Logged each time the dialog is shown; the confirm events are logged separately.
        StatisticsLogger.logEvent(10050012L);
    }

    public final void showBuyDialog() {
        new ConfirmDialog.Builder(activity).dialogManager(dialogManager)
                .positiveButton("购买点评").setNegativeButton("暂不购买")
                .message("模拟作答为付费功能，需先购买点评次数才可使用。")
                .listener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // Opens the pay page with request code 2001, so its result comes back
                        // through onActivityResult and triggers a refetch.
                        RouteRequest req = new RouteRequest.Builder().path("/member/pay")
                                .param("tiCourse", tiCourse)
                                .param("sourceType", 24)
                                .requestCode(2001).build();
                        Router.getInstance().open(activity, req);
                        StatisticsLogger.logEvent(10050011L);
                    }
                }).build().show();
        StatisticsLogger.logEvent(10050010L);
    }

    public final void requestCreateExercise(int num) {
        // The progress dialog is dismissed in onFinish, which the observer runs after both success
        // and failure.
        dialogManager.showProgress(activity, "");
        ServiceFactory.getInstance().create(MnmsApiHost.getBaseUrl(), ExerciseApi.class)
                .createExercise(tiCourse, bizId, episodeId, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<Integer>>() {
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        ToastUtils.showShort("创建面试练习失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialogManager.dismissProgress();
                    }

                    @Override
                    public void onSuccess(BaseRsp<Integer> rsp) {
                        // Only response code 1 counts as success; any other code shows the
                        // server's message.
                        if (rsp.getCode() != 1) {
                            ToastUtils.showShort(rsp.getMsg());
                            return;
                        }
                        if (rsp.getData() == null) {
                            ToastUtils.showShort("创建面试练习失败");
                            return;
                        }

                        // Lowers the cached count locally before opening the practice, so the card
                        // need not wait for a refetch.
                        viewModel.decrementInterviewRemarkCount();

                        // The returned data is the new exercise id. With prefix "gwy" and id 42
                        // the route is "/gwy/mnms/student/exercise/42?tiCourseSetPrefix=" followed
                        // by tiCourse.
                        Router.getInstance().open(activity, String.format("/%s/mnms/student/exercise/%s?tiCourseSetPrefix=%s",
                                courseSetPrefix, rsp.getData(), tiCourse));
                    }
                });
    }

}
