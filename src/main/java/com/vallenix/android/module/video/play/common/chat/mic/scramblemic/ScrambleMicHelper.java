package com.vallenix.android.module.video.play.common.chat.mic.scramblemic;

import android.app.Dialog;
import android.view.LayoutInflater;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.databinding.VideoScrambleMicDialogBinding;
import com.vallenix.android.module.video.play.common.chat.mic.MicBasePresenter;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.LiveEngine;

import unnamed.AccountManager;
import unnamed.ToastHelper;

/**
 * The grab-the-mic round of big-video rooms (mic mode 2): while the teacher's queue is open and
 * nobody holds the mic, a dialog lets the user grab it; the one who got it takes the teacher's tile.
 */
public class ScrambleMicHelper {
    public final FbActivity activity;
    public final BaseEngine engine;
    public final MicBasePresenter presenter;
    public Dialog dialog;

    public ScrambleMicHelper(FbActivity activity, BaseEngine engine, MicBasePresenter presenter) {
        this.activity = activity;
        this.engine = engine;
        this.presenter = presenter;
    }

    /** Shows the grab dialog once; grabbing is only possible in a live room. */
    public void showScrambleDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        VideoScrambleMicDialogBinding binding = VideoScrambleMicDialogBinding.inflate(LayoutInflater.from(activity));
        binding.titleText.setText("老师开启了抢麦");
        dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        binding.closeButton.setOnClickListener(v -> dismissScrambleDialog());
        binding.actionAnimation.setOnClickListener(v -> {
            if (engine instanceof LiveEngine) {
                ((LiveEngine) engine).applyMic();
            }
            dismissScrambleDialog();
        });
        dialog.show();
    }

    public void dismissScrambleDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private boolean isScrambling(RoomInfo roomInfo) {
        return roomInfo != null && roomInfo.isMicOpen() && roomInfo.getMicMode() == 2
                && roomInfo.getCurrSpeaker() == null;
    }

    public void onMicApplyPause(byte[] order) {
        dismissScrambleDialog();
    }

    public void onMicApproved(UserInfo approvedInfo, int micIndex, boolean isPriorityTimeOpen,
                              boolean isDefaultCameraOpen, boolean showApprovedMsg, boolean alreadyApproved) {
        dismissScrambleDialog();
        if (showApprovedMsg && AccountManager.isCurrentUser(approvedInfo.getId())) {
            ToastHelper.show("抢麦成功");
        }
    }

    public void onQueueClosed() {
        dismissScrambleDialog();
    }

    public void onQueueOpened() {
        if (isScrambling(presenter.getRoomInfo())) {
            showScrambleDialog();
        }
    }

    public void onRoomInfo(RoomInfo roomInfo) {
        if (isScrambling(presenter.getRoomInfo())) {
            showScrambleDialog();
        } else {
            dismissScrambleDialog();
        }
    }

    /** The speaker who holds the mic is shown in the large video. */
    public void onVideoFrame(int mediaType, int uid, YUVData.Frame frame) {
        Speaker speaker = presenter.getRoomInfo() != null ? presenter.getRoomInfo().getCurrSpeaker() : null;
        if (speaker != null && speaker.getId() == uid && uid != presenter.getRoomInfo().getLargeUid()) {
            presenter.videoController.onVideoFrame(uid, frame);
        }
    }

    /** The teacher's tile shows the speaker who grabbed the mic. */
    public void bindSpeakerTile() {
        Speaker speaker = presenter.getRoomInfo().getCurrSpeaker();
        presenter.getMicView().bindTeacherVideo(speaker, speaker.isVideoOpen(), null);
    }
}
