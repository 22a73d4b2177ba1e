/*
 * Lets the user pick one close-timer choice for the article audio and stores that choice in
 * AudioRepeatPlayManager. The stored choice is read back as the checked entry the next time the
 * dialog opens.
 */
package com.vallenix.android.business.moment.auido.timerclose;

import androidx.appcompat.app.AlertDialog;

import com.vallenix.android.business.moment.auido.AudioRepeatPlayManager;
import com.vallenix.android.common.activity.FbActivity;

/**
 * The close timer of the article audio: off, or a pause after 15, 30 or 60 minutes.
 */
public class TimerCloseDialog {
    private static final String[] NAMES = {"不开启", "15分钟", "30分钟", "60分钟"};
    /**
     * MINUTES[i] belongs to NAMES[i]. The chosen index reads both arrays, so they must keep the
     * same length and order.
     */
    private static final int[] MINUTES = {0, 15, 30, 60};

    private final FbActivity activity;

    public TimerCloseDialog(FbActivity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("定时关闭")
                .setSingleChoiceItems(NAMES, AudioRepeatPlayManager.getInstance().getTimerType(), (dialog, which) -> {
                    // The index itself is stored as the timer type, and getTimerType() feeds it
                    // back as the checked entry. Index 0 pairs with 0 minutes.
                    AudioRepeatPlayManager.getInstance().setTimer(which, MINUTES[which]);
                    dialog.dismiss();
                })
                .show();
    }
}
