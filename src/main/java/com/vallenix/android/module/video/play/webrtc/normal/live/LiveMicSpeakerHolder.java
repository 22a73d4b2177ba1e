/*
 * Speaker-list counterpart of LiveMicButtonHolder, built on MicSpeakerHolder with a container
 * view. It reuses LiveMicButtonHolder's static bindMicButton and showMicStateToast, so the button
 * and tip dialogs behave the same in both places. It also lets the current user tap their own
 * video-state icon to toggle the camera through the LiveMicPresenter.
 */
package com.vallenix.android.module.video.play.webrtc.normal.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.chat.mic.MicBasePresenter;
import com.vallenix.android.truman.common.data.Speaker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AccountManager;
import unnamed.MicSpeakerHolder;

public class LiveMicSpeakerHolder extends MicSpeakerHolder {

    public LiveMicSpeakerHolder(Context context,
                                MicBasePresenter presenter,
                                ViewGroup container) {
        super(context, presenter, container);
    }

    @Override
    public void updateMicButton(int status) {
        // presenter must be a LiveMicPresenter, because bindMicButton casts it.
        LiveMicButtonHolder.bindMicButton(holder.button, status, presenter);
    }

    @Override
    public void onMicStateChanged(@Speaker.MicState int state) {
        // Shares the static currentDialog with LiveMicButtonHolder, so a dialog shown from either
        // holder is updated rather than duplicated.
        LiveMicButtonHolder.showMicStateToast((FbActivity) context, state);
    }

    @Override
    public void bindSpeaker(Speaker speaker, @Speaker.MicState int state) {
        super.bindSpeaker(speaker, state);

        View ivVideo = holder.root.findViewById(R.id.mic_user_video_state);
        // Only the current user's icon is clickable. Clearing the listener for others removes a
        // handler left by an earlier bind.
        if (AccountManager.isCurrentUser(speaker.getId())) {
            ivVideo.setOnClickListener(v -> onVideoStateClick(speaker, v));
        } else {
            ivVideo.setOnClickListener(null);
        }
    }

    @SensorsDataInstrumented
    private void onVideoStateClick(Speaker speaker, View v) {
        // Requests the opposite of the video state captured at bind time.
        boolean toOpen = !speaker.isVideoOpen();
        ((LiveMicPresenter) presenter).setCameraOpen(toOpen);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
