/*
 * Drives a floating voice-recording popup and ends each take by either broadcasting the recorded
 * file or discarding it. The public fields hold the recording state (recording flag, start time,
 * file path, recorder, optional countdown timer). refreshViews reads that state to show either the
 * idle look or the recording look. finishRecording stops the recorder, decides the outcome from
 * the elapsed time and the send flag, clears the state, and redraws. As a lifecycle observer it
 * stops an active recording without sending when the owner is destroyed, then dismisses the popup.
 */
package com.vallenix.android.im.chat.floating;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.databinding.ImChatFloatVoiceInputBinding;
import com.vallenix.android.speech.util.FbMediaRecorder;

import java.util.concurrent.TimeUnit;

import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class FloatVoiceInputPopup implements LifecycleEventObserver {
    public static final int MAX_RECORD_MILLIS = (int) TimeUnit.SECONDS.toMillis(59);
    public static final int MIN_RECORD_MILLIS = (int) TimeUnit.SECONDS.toMillis(1);
    public static final int WARN_REMAIN_MILLIS = (int) TimeUnit.SECONDS.toMillis(10);
    public FbActivity activity;
    public PopupWindow popupWindow;
    public ImChatFloatVoiceInputBinding binding;
    public String identify;
    public FbMediaRecorder recorder;
    public boolean recording;
    public String filePath;
    public long startTime;
    public CountDownTimer countDownTimer;

    public final void refreshViews() {
        binding.actionView.setActivated(recording);
        binding.recordingTip.setVisibility(recording ? View.VISIBLE : View.INVISIBLE);
        binding.waveView.setVisibility(recording ? View.VISIBLE : View.INVISIBLE);
        binding.actionView.setText(recording ? "发送" : "");
        if (recording) {
            binding.waveView.startAnim();
        } else {
            binding.waveView.stopAnim();
        }

        // This is only meaningful while recording. When idle, startTime is 0, so the remainder is
        // hugely negative, but the recording check below skips it.
        long recordElapsed = System.currentTimeMillis() - startTime;
        long remainingMillis = MAX_RECORD_MILLIS - recordElapsed;
        if (recording && remainingMillis < WARN_REMAIN_MILLIS) {
            // The remaining time is rounded up, so the label never shows 0 while time is left. For
            // example, 50300 ms elapsed gives 59000 - 50300 = 8700 ms, ceil(8.7) = 9, and the
            // label reads "9 s".
            int seconds = (int) Math.ceil(remainingMillis / 1000.0F);
            binding.actionView.setText(seconds + " s");
        }
    }

    public final void finishRecording(boolean send) {
        // The flag is cleared before refreshViews runs at the end, so the views fall back to the
        // idle state and the countdown label is not applied.
        recording = false;
        recorder.stopRecord();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        // The too-short check comes first, so a take under 1000 ms is never broadcast even when
        // send is true. For example, 800 ms only shows the too-short toast.
        if (elapsed < MIN_RECORD_MILLIS) {
            ToastUtils.showShort(R.string.chat_audio_too_short);
        } else if (send) {
            Intent intent = new Intent("im_broadcast_action_send_voice");
            intent.putExtra("im_broadcast_key_send_voice_identify", identify);
            // Integer division truncates to whole seconds, so 2500 ms is sent as 2.
            intent.putExtra("im_broadcast_key_send_voice_time", elapsed / 1000);
            intent.putExtra("im_broadcast_key_send_voice_path", filePath);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            ToastUtils.showShort("已发送");
        } else {
            ToastUtils.showShort("已取消");
        }
        // Clearing the path and start time after the broadcast means the next recording starts
        // from a fresh state.
        filePath = "";
        startTime = 0;
        refreshViews();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner activityContext, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // An active recording is finished with send = false, so destroying the owner never
            // sends a half-made message.
            if (recording) {
                finishRecording(false);
            }

            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
