package com.vallenix.android.module.video.play.webrtc.normal.common;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.KeynoteInfo;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.LiveEngine;

import unnamed.LiveTracker;

/**
 * The live or replay room's player: it hands the engine's room events (messages, keynote pages,
 * room info) to the player view and tells the page of the room's state.
 */
public abstract class PlayerPresenter implements DefaultLifecycleObserver {

    /** Whether playing on a mobile network was allowed in this run of the app. */
    public static boolean mobilePlayAllowed;

    /** The page that hosts the room: loading, class end and the teacher's big video. */
    public interface PlayerCallback {
        default void showLoading(boolean cancelable) {
        }

        default void hideLoading() {
        }

        void onClassEnded();

        default void onRoomEntered() {
        }

        default void onRoomInfoReady() {
        }

        /** Plays (true) or stops the teacher's big video. */
        default void playTeacherVideo(boolean play) {
        }

        default boolean isTeacherVideoPlaying() {
            return false;
        }
    }

    /** The room's view: the keynote, the message on top, the cover and the room state. */
    public interface PlayerView {
        void onMessage(Message message);

        void onKeynoteChanged(int pageIndex);

        void hideMessage(boolean clear);

        void initKeynote(String dir, Episode episode, BaseEngine engine);

        String getKeynoteDir();

        void onKeynoteReady();

        void onEpisodeLoaded(Episode episode);

        default void playBackgroundVideo(String path) {
        }

        default void onClassStarted() {
        }

        default void setTeacher(Teacher teacher) {
        }

        default void setUserCount(int count) {
        }

        default void setEpisode(Episode episode) {
        }

        default void onRoomEntered(String roomId, Episode episode, LiveEngine engine) {
        }

        default void showOpening() {
        }

        default void showOpenFailed() {
        }

        default void onRoomEntered() {
        }

        default void onEnteringRoom() {
        }

        default void onEnterRoomFailed() {
        }
    }

    /** Logs the replay's media events with the episode. */
    public static class PlayLogger {
        public Episode episode;
        public final int pageType;

        public PlayLogger(int pageType) {
            this.pageType = pageType;
        }

        public void setEpisode(Episode episode) {
            this.episode = episode;
        }

        public void onMediaOpened(String source, Episode episode, BaseEngine engine) {
            LiveTracker.track(episode, "fb_course_replay_open", source, pageType, 0);
        }

        public void onSeek(int seconds) {
            LiveTracker.track(episode, "fb_course_replay_seek", String.valueOf(seconds), pageType, 0);
        }
    }

    public final FbActivity activity;
    public final LifecycleOwner host;
    public final Episode episode;
    public BaseEngine baseEngine;
    public final int trackParam;
    public final PlayerCallback playerCallback;
    public final PlayerView playerView;
    public final PlayerView roomStatusView;
    public final PlayLogger playLogger;
    public final CallbackListener engineListener;

    public PlayerPresenter(FbActivity activity, Episode episode, BaseEngine engine, int viewMode,
                           PlayerCallback playerCallback, PlayerView playerView) {
        this.activity = activity;
        this.host = activity;
        this.episode = episode;
        this.baseEngine = engine;
        this.trackParam = viewMode;
        this.playerCallback = playerCallback;
        this.playerView = playerView;
        this.roomStatusView = playerView;
        this.playLogger = new PlayLogger(viewMode);
        this.engineListener = new CallbackListener() {
            @Override
            public void onChatMessagedReceived(Message message) {
                playerView.onMessage(message);
            }

            @Override
            public void onTopMessageCanceled() {
                playerView.hideMessage(true);
            }

            @Override
            public void onPageTo(int pageIndex) {
                playerView.onKeynoteChanged(pageIndex);
            }

            @Override
            public void onKeynoteInfo(KeynoteInfo keynoteInfo) {
                playerView.onKeynoteReady();
            }

            @Override
            public void onRoomInfo(@NonNull RoomInfo roomInfo) {
                playerView.onEpisodeLoaded(episode);
            }
        };
        engine.addCallbackListener(engineListener);
        activity.getLifecycle().addObserver(this);
        playerView.initKeynote(activity.getCacheDir() + "/keynote/" + episode.getId(), episode, engine);
    }

    /** Once the room is entered, tells the page and the result. */
    public void afterEnterRoom(LifecycleOwner owner, Consumer<Boolean> result) {
        playerCallback.onRoomEntered();
        result.accept(baseEngine != null && !baseEngine.isRelease());
    }

    /** On Wi-Fi, or once the user allowed the mobile network, playing needs no question. */
    public boolean canPlayDirectly() {
        return mobilePlayAllowed || !NetworkUtils.isConnected() || NetworkUtils.isWifiConnected();
    }

    /** Asks whether to play on the mobile network; the answer is handed to the consumer. */
    public void confirmPlay(Activity activity, Consumer<Boolean> result) {
        ConfirmDialog.create(activity, this.activity.getDialogManager(), null,
                "当前为非WiFi网络，继续播放将消耗流量", "继续播放", "暂停", false,
                new ConfirmDialog.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        mobilePlayAllowed = true;
                        result.accept(true);
                    }

                    @Override
                    public void onNegativeClick() {
                        result.accept(false);
                    }
                }).show();
    }

    /** Another player (a call, another page) takes the sound: the teacher's video stops. */
    public void interruptPlay() {
        playerCallback.playTeacherVideo(false);
    }

    /** Stops listening to the engine and to the page. */
    public void detach(FbActivity activity) {
        if (baseEngine != null) {
            baseEngine.removeCallbackListener(engineListener);
        }
        activity.getLifecycle().removeObserver(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        detach(activity);
        baseEngine = null;
    }
}
