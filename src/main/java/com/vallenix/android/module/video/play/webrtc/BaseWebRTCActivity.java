package com.vallenix.android.module.video.play.webrtc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.video.play.BaseVideoActivity;

import unnamed.EngineManager;
import unnamed.PlayerContext;
import unnamed.ToastHelper;

/**
 * The base of the rooms that play through the live engine (live and replay, normal and green): it
 * loads the episode once the nickname check passes, shows the loading and error states, keeps the
 * controls' state, and floats the room's video over the app's pages opened from the room.
 */
public abstract class BaseWebRTCActivity extends BaseVideoActivity implements PlayerContext {

    public final PlayerContext playerContext = this;
    public boolean controlsShown;
    public boolean liveTypeChanged;
    public Application.ActivityLifecycleCallbacks pageCallbacks;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app's pages opened from the room (a purchase) while the room is kept.
        pageCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity != BaseWebRTCActivity.this && EngineManager.getInstance().jumpingOut) {
                    onPageResume();
                    if (activity.getTitle() != null) {
                        onPageTitleChanged(activity.getTitle().toString());
                    }
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (activity != BaseWebRTCActivity.this && EngineManager.getInstance().jumpingOut) {
                    onPageStop();
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle state) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        };
        getApplication().registerActivityLifecycleCallbacks(pageCallbacks);
        if (checkNickname()) {
            loadEpisode();
        }
    }

    @Override
    public void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(pageCallbacks);
        super.onDestroy();
    }

    /** Whether the room may load; a page that needs more (a nickname) asks for it and says no. */
    public boolean checkNickname() {
        return true;
    }

    /** Loads the episode and its ticket, then enters the room. */
    public void loadEpisode() {
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    /** The page the room is tracked as (portrait or landscape). */
    @Override
    public int getTrackPage() {
        return 0;
    }

    @Override
    public int getCourseKey() {
        return getPageType();
    }

    @Override
    public int getSource() {
        return getPageType();
    }

    @Override
    public int getSourceId() {
        return getTrackPage();
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            getDialogManager().showLoading(this, null);
        } else {
            getDialogManager().dismissLoading();
        }
    }

    public void dismissLoading() {
        getDialogManager().dismissLoading();
    }

    /** The room can't go on: the error shows, and closing it closes the room. */
    public void showErrorDialog(String title, String message) {
        ConfirmDialog.create(this, getDialogManager(), title, message, "确定", "", false,
                new ConfirmDialog.DialogListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                }).show();
    }

    public void showToast(String message) {
        ToastHelper.show(message);
    }

    /** Locks the teacher's video as the large one (true) or lets the speakers take it. */
    public void setLocked(boolean locked) {
    }

    public boolean isLiveTypeChanged() {
        return liveTypeChanged;
    }

    public void enterPipMode() {
        try {
            enterPip();
        } catch (IllegalStateException e) {
            onPipFailed(e.getMessage());
        }
    }

    /** The system refused picture-in-picture. */
    public void onPipFailed(String reason) {
    }

    /** The room is being entered. */
    public void onEnterRoomStart() {
    }

    /** An app page opened from the room came to the front. */
    public void onPageResume() {
    }

    /** An app page opened from the room went away. */
    public void onPageStop() {
    }

    public void onPageTitleChanged(@NonNull String subTitle) {
    }

    /** The class is over. */
    public void showCourseEnded() {
    }

    /** The room is entered and plays. */
    public void onLiveReady() {
    }

    public void onEnterRoomFailed() {
    }

    /** The room's data has loaded. */
    public void onLoadFinished() {
    }
}
