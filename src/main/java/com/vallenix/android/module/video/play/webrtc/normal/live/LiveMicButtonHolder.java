/*
 * Sets the live-room mic button's background, label and click handler from a numeric mic status.
 * It also shows a tip dialog when the user's own mic state becomes 11 or 12. bindMicButton and
 * showMicStateToast are static so LiveMicSpeakerHolder can reuse them, and this holder's
 * updateMicButton and onMicStateChanged overrides simply forward to them. Every click handler
 * calls the LiveMicPresenter first and then reports the click to Sensors analytics. The static
 * currentDialog lets a later state change rewrite the dialog already on screen instead of stacking
 * a second one, and a lifecycle observer drops that reference when the showing activity is
 * destroyed.
 */
package com.vallenix.android.module.video.play.webrtc.normal.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.chat.mic.MicBasePresenter;
import com.vallenix.android.truman.common.data.Speaker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.TipDialog;
import unnamed.LiveTracker;
import unnamed.ScreenUtils;
import unnamed.MicButtonHolder;
import unnamed.AccountManager;

public class LiveMicButtonHolder extends MicButtonHolder {
    /**
     * Shared by all holders of both kinds. It holds the last dialog built by showMicStateToast,
     * and becomes null once the activity that showed it is destroyed.
     */
    public static TipDialog currentDialog;

    public LiveMicButtonHolder(Context context, MicBasePresenter presenter) {
        super(context, presenter);
    }

    @Override
    public void updateMicButton(int status) {
        // The presenter passed to the constructor must be a LiveMicPresenter, because
        // bindMicButton casts it.
        bindMicButton(holder.button, status, presenter);
    }

    @Override
    public void onMicStateChanged(@Speaker.MicState int state) {
        // context must be an FbActivity, or the cast throws. States other than 11 and 12 show
        // nothing.
        showMicStateToast((FbActivity) context, state);
    }

    @Override
    public void bindSpeaker(Speaker speaker, @Speaker.MicState int state) {
        super.bindSpeaker(speaker, state);

        // Runs after super.bindSpeaker has filled the root. Only the current user's own video icon
        // is clickable. For other speakers the listener is cleared, so a handler from an earlier
        // bind of this view does not remain.
        View ivVideo = holder.root.findViewById(R.id.mic_user_video_state);
        if (AccountManager.isCurrentUser(speaker.getId())) {
            ivVideo.setOnClickListener(v -> onVideoStateClick(speaker, v));
        } else {
            ivVideo.setOnClickListener(null);
        }
    }

    @SensorsDataInstrumented
    public static void onDisabledMicClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onApplySpeakClick(LiveMicPresenter presenter, TextView button, View v) {
        // Applies for the mic, then logs apply.speak with the episode and view mode. The last
        // value is 12 when the button's resources report landscape and 11 otherwise.
        presenter.applyMic();
        LiveTracker.track(presenter.getEpisode(),
                "fb_course_live_click",
                "apply.speak",
                presenter.getViewMode(),
                ScreenUtils.isLandscape(button.getResources())
                        ? 12
                        : 11
        );
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onExitSpeakClick(LiveMicPresenter presenter, TextView button, View v) {
        // Mirrors onApplySpeakClick for leaving the mic, logged as exit.speak with the same 12/11
        // orientation value.
        presenter.exitMic();
        LiveTracker.track(presenter.getEpisode(),
                "fb_course_live_click",
                "exit.speak",
                presenter.getViewMode(),
                ScreenUtils.isLandscape(button.getResources())
                        ? 12
                        : 11
        );
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onUnmuteClick(LiveMicPresenter presenter, View v) {
        // Used for status 20: the tap unmutes.
        presenter.setMicMuted(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onMuteClick(LiveMicPresenter presenter, View v) {
        // Used for status 21: the tap mutes.
        presenter.setMicMuted(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 根据用户在麦上的状态，来决定按钮的功能、文案和图标
     */
    public static void bindMicButton(@NonNull TextView button, int status, MicBasePresenter micPresenter) {
        // Throws ClassCastException unless a LiveMicPresenter is passed. The lambdas below capture
        // this cast reference.
        LiveMicPresenter presenter = (LiveMicPresenter) micPresenter;
        // Statuses 0 and 1 get the closed background and no listener, so a tap does nothing. Any
        // status not listed here leaves the button's previous background, text and listener
        // unchanged.
        switch (status) {
            case 0:
            case 1:
                button.setBackgroundResource(R.drawable.video_mic_btn_close);
                button.setText("禁止发言");
                button.setOnClickListener(null);
                break;
            case 2:
                button.setBackgroundResource(R.drawable.video_mic_btn_close);
                button.setText("被禁言");
                button.setOnClickListener(LiveMicButtonHolder::onDisabledMicClick);
                break;
            case 20:
                button.setBackgroundResource(R.drawable.video_mic_btn_freemic_open);
                // SpanUtils builds a spanned label: open-mic icon, then the text, then two spaces
                // of padding.
                button.setText(SpanUtils.with(button)
                        .appendImage(R.drawable.video_mic_queue_mine_mic_open)
                        .append("开麦")
                        .appendSpace(2)
                        .create()
                );
                button.setOnClickListener(v -> LiveMicButtonHolder.onUnmuteClick(presenter, v));
                break;
            case 21:
                button.setBackgroundResource(R.drawable.video_mic_btn_freemic_close);
                // Same layout as status 20, but with the closed-mic icon and an extra two-space
                // gap between icon and text.
                button.setText(SpanUtils.with(button)
                        .appendImage(R.drawable.video_mic_queue_mine_mic_close)
                        .appendSpace(2)
                        .append("关麦")
                        .appendSpace(2)
                        .create()
                );
                button.setOnClickListener(v -> LiveMicButtonHolder.onMuteClick(presenter, v));
                break;
            case 10:
                button.setBackgroundResource(R.drawable.video_mic_btn_open);
                button.setText("申请发言");
                // The listener captures both presenter and button, because the click handler reads
                // the button's resources to decide the orientation value it logs.
                button.setOnClickListener(v -> LiveMicButtonHolder.onApplySpeakClick(presenter, button, v));
                break;
            case 11:
            // Statuses 11 and 12 share one look and both offer exiting the mic.
            case 12:
                button.setBackgroundResource(R.drawable.video_mic_btn_approved);
                button.setText("退出发言");
                button.setOnClickListener(v -> LiveMicButtonHolder.onExitSpeakClick(presenter, button, v));
                break;
        }


    }

    public static void showMicStateToast(FbActivity activity, @Speaker.MicState int state) {
        switch (state) {
            case 11:
                // If a tip dialog is still showing, its message is replaced in place. A dismissed
                // or cleared dialog is rebuilt and shown instead.
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.update("", "已申请发言，排队中...");
                } else {
                    currentDialog = new TipDialog.Builder(activity, activity.getDialogManager())
                            .setMessage("已申请发言，排队中...")
                            .build();
                    currentDialog.show();
                    // Registered for each new dialog, so the static field does not keep this
                    // dialog after its activity is destroyed.
                    clearDialogOnDestroy(activity, currentDialog);
                }
                break;
            case 12:
                // Same update-or-create flow as status 11, with the message for status 12.
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.update("", "该你发言了");
                } else {
                    currentDialog = new TipDialog.Builder(activity, activity.getDialogManager())
                            .setMessage("该你发言了")
                            .build();
                    currentDialog.show();
                    clearDialogOnDestroy(activity, currentDialog);
                }
                break;
        }
    }

    private static void clearDialogOnDestroy(FbActivity activity, TipDialog dialog) {
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // The identity check means destroying an older activity does not clear a newer
                // dialog that another activity showed later.
                if (currentDialog == dialog) {
                    currentDialog = null;
                }
            }
        });
    }

    @SensorsDataInstrumented
    private void onVideoStateClick(Speaker speaker, View v) {
        // Uses the video state captured at bind time. For example, isVideoOpen true asks the
        // presenter to close the camera.
        boolean toOpen = !speaker.isVideoOpen();
        ((LiveMicPresenter) presenter).setCameraOpen(toOpen);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
