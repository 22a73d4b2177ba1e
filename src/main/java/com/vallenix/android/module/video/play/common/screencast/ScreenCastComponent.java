package com.vallenix.android.module.video.play.common.screencast;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.common.activity.FbActivity;

/**
 * Screen casting (DLNA) on a video page: the control page it opens answers with
 * REQUEST_CODE; when it reports the cast stopped, playback goes back to the phone.
 */
public class ScreenCastComponent {

    public static final int REQUEST_CODE = 1001;

    public final FbActivity activity;
    public final ViewGroup videoContainer;
    public final Runnable onStop;
    public boolean casting;

    public ScreenCastComponent(FbActivity activity, LifecycleOwner owner, ViewGroup videoContainer, Runnable onStop) {
        this.activity = activity;
        this.videoContainer = videoContainer;
        this.onStop = onStop;
    }

    public void init() {
        casting = false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        casting = resultCode == Activity.RESULT_OK;
        if (!casting && onStop != null) {
            onStop.run();
        }
        return true;
    }
}
