/*
 * Keeps the mic-seat list and the large video area in step with the engine's room state. The
 * constructor registers this object as a lifecycle observer of the activity and gives the engine a
 * MicEngineCallback, so engine events come back here through refreshMicState. refreshMicState runs
 * updateMicList and then updateVideoLayout, and both read the engine's current RoomInfo. Several
 * RxJava subscriptions live in public fields: a one-second mic countdown, a delayed close of the
 * large picture, and a speaker-highlight poll that the callback stores. The update paths call
 * micView without a null check, so setMicView must run before room events arrive; onDestroy
 * disposes the subscriptions.
 */
package com.vallenix.android.module.video.play.common.chat.mic;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.chat.mic.scramblemic.ScrambleMicHelper;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.BizAttr;
import com.vallenix.android.truman.common.data.GroupInfo;
import com.vallenix.android.truman.common.data.GroupUserInfo;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.common.utils.RoomInfoUtil;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.LiveEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.AccountManager;
import unnamed.Callback2;
import unnamed.CollectionUtils;
import io.reactivex.disposables.Disposable;
import unnamed.EpisodeTypes;
import unnamed.JsonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MicView;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.VideoController;
import unnamed.VideoLogHelper;

public abstract class MicBasePresenter implements DefaultLifecycleObserver {
    /**
     * getRoomInfo reads this engine on every call, so each update sees the engine's live RoomInfo
     * object, not a snapshot.
     */
    public BaseEngine engine;
    public MicView micView;
    public FbActivity activity;
    public PlayerPresenter.PlayerCallback playerPresenter;
    public VideoController videoController;
    /**
     * Optional collaborator; every use in both classes checks it for null first.
     */
    public ScrambleMicHelper scrambleMicHelper;
    public final Episode episode;
    public final int viewMode;
    /**
     * Countdown subscription created by startMicTimer; stopMicTimer disposes it and sets it to
     * null.
     */
    public Disposable timerDisposable;
    /**
     * Assigned by MicEngineCallback's speaker-highlight poll; this class disposes it only in
     * onDestroy.
     */
    public Disposable queueDisposable;
    // 超时关画面
    public Disposable delayDisposable;
    /**
     * MicEngineCallback.onRoomInfo reads this once to copy teacherAudioFiltered onto the teacher
     * speaker, then clears it.
     */
    public boolean firstRoomInfo = true;
    // 老师媒体是否过滤
    public boolean teacherAudioFiltered;
    // 是否首次处理大画面
    public boolean initialVideoPending = true;

    /**
     * All fields are assigned before registerListeners, so the callback it creates sees a fully
     * built presenter. micView is still null at this point.
     */
    public MicBasePresenter(@NonNull FbActivity activity,@NonNull BaseEngine engine, PlayerPresenter.PlayerCallback playerPresenter,
                            @NonNull VideoController videoController, @NonNull Episode episode, int viewMode) {
        this.activity = activity;
        this.engine = engine;
        this.playerPresenter = playerPresenter;
        this.videoController = videoController;
        this.episode = episode;
        this.viewMode = viewMode;
        // The initial filter state follows the episode type. onRoomInfo later pushes it onto the
        // teacher speaker, and onFilterMedia and onMicApproved update it.
        teacherAudioFiltered = EpisodeTypes.isTeacherMultiChannel(episode);

        registerListeners();
    }

    /**
     * Every call adds another observer and another engine callback; the constructor calls it once.
     */
    public void registerListeners() {
        activity.getLifecycle().addObserver(this);
        engine.addCallbackListener(new MicEngineCallback(this));
    }

    public Episode getEpisode() {
        return episode;
    }

    public BaseEngine getEngine() {
        return engine;
    }

    public MicView getMicView() {
        return micView;
    }

    public void setMicView(MicView micView) {
        this.micView = micView;

        // Refreshing right away makes the new view show the current room state without waiting for
        // the next engine event.
        refreshRoomInfo();
    }

    public int getViewMode() {
        return viewMode;
    }

    public boolean getTeacherAudioFiltered() {
        return teacherAudioFiltered;
    }

    public void setScrambleMicHelper(ScrambleMicHelper helper) {
        this.scrambleMicHelper = helper;
    }

    public RoomInfo getRoomInfo() {
        return engine.getRoomInfo();
    }

    public void refreshRoomInfo() {
        refreshMicState(getRoomInfo());
    }

    /**
     * Changes only the view's indicator; the engine's media filter is not touched.
     */
    public void applyMicPlayback(boolean isFiltered) {
        if (isFiltered) {
            micView.showAudioFiltered();
        } else {
            micView.showAudioUnfiltered();
        }
    }

    public void refreshMicState(RoomInfo roomInfo) {
        // The list is rendered before updateVideoLayout runs autoSelectLargeVideo, so the
        // screen-share check in updateMicList sees largeUid before any self-promotion.
        updateMicList(roomInfo);
        updateVideoLayout(roomInfo);
    }

    /**
     * The argument is used only as a null gate; all reads go through getRoomInfo(). The method
     * binds the teacher tile, then the mic list for the current mode or the discussion-group view,
     * and finally the user's own mic status.
     */
    public void updateMicList(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        // In a scramble episode with mic mode 2 and a non-teacher current speaker, the helper
        // draws the speaker tile; in every other case the teacher tile is bound.
        if (EpisodeTypes.isScrambleEpisode(episode)) {
            if (getRoomInfo().getMicMode() == 2 &&
                    getRoomInfo().getCurrSpeaker() != null
                    && !getRoomInfo().isTeacher(getRoomInfo().getCurrSpeaker().getId())
                    && scrambleMicHelper != null) {
                scrambleMicHelper.bindSpeakerTile();
            } else {
                // 视频样式为 4 时，可以静音老师
                Speaker teacher = getRoomInfo().getTeacherSpeaker();
                Callback2<Boolean> muteCallback = null;
                boolean showMuteButton = false;
                // Only video style 4 shows a mute button. With a LiveEngine, the callback filters
                // the teacher's media through the engine and updates the indicator; with other
                // engines it hands the flag to the player.
                if (getRoomInfo().getVideoStyle() == 4) {
                    showMuteButton = true;
                    muteCallback = isFiltered -> {
                        if (engine instanceof LiveEngine) {
                            ((LiveEngine) engine).filterMedia(teacher.getId(), teacher.isAudioFiltered(), !isFiltered);

                            if (isFiltered) {
                                micView.showAudioFiltered();
                            } else {
                                micView.showAudioUnfiltered();
                            }
                        } else {
                            playerPresenter.playTeacherVideo(isFiltered);
                        }
                    };
                }
                micView.bindTeacherVideo(teacher, showMuteButton, muteCallback);
            }
        } else {
            Speaker teacher = getRoomInfo().getTeacherSpeaker();
            // True when the large picture belongs to the teacher. For example, with largeUid 1001
            // and teacherId 1001, isMicOn becomes false even if the teacher's video is open.
            boolean isScreenShareOn = getRoomInfo().getLargeUid() == getRoomInfo().getTeacherId();
            boolean isMicOn = teacher != null && teacher.isVideoOpen() && !isScreenShareOn;
            Callback2<Boolean> muteCallback = null;
            // Multi-group episodes always get a no-op callback and isMicOn forced to false.
            if (EpisodeTypes.isMultiGroupEpisode(episode)) {
                muteCallback = isFiltered -> {};
                isMicOn = false;
            }
            micView.bindTeacherVideo(teacher, isMicOn, muteCallback);
        }

        // Without discussion groups the list depends on the mic mode; with groups the group view
        // replaces it.
        if (CollectionUtils.isEmpty(getRoomInfo().getDiscGroupInfos())) {
            if (getRoomInfo().getMicMode() == 0) {
                // Shows a countdown only for a real, non-device current speaker; otherwise the
                // list is cleared before the full microphone list is shown.
                if (getRoomInfo().getCurrSpeaker() != null && !getRoomInfo().getCurrSpeaker().isDevice()) {
                    micView.showMicCountdown(getRoomInfo().getCurrSpeaker(), getRoomInfo().getMicTimeRemain());
                } else {
                    micView.clearMicList();
                }
                micView.showMicList(getRoomInfo().isMicOpen(), getRoomInfo().getMicMode(), getRoomInfo().getMicrophoneList());
                micView.setGroupName(null, false);
            } else if (getRoomInfo().getMicMode() == 1) {
                micView.clearMicList();
                // Keeps only speakers of type 2 and sorts them by micId ascending. For example,
                // micIds 3, 1, 2 are shown as 1, 2, 3.
                List<Speaker> speakerList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(getRoomInfo().getSpeakingUserList())) {
                    for (Speaker speaker : getRoomInfo().getSpeakingUserList()) {
                        if (speaker.getType() == 2) {
                            speakerList.add(speaker);
                        }
                    }
                }
                Speaker[] speakers = speakerList.toArray(new Speaker[speakerList.size()]);
                Arrays.sort(speakers, (speaker1, speaker2) -> speaker1.getMicId() - speaker2.getMicId());
                List<Speaker> sortedList = Arrays.asList(speakers);
                micView.showMicList(getRoomInfo().isMicOpen(), getRoomInfo().getMicMode(), sortedList);
                micView.setGroupName(null, false);
            } else if (getRoomInfo().getMicMode() == 2) {
                micView.clearMicList();
                // The list holds at most one entry, the current speaker, or none if there is no
                // current speaker.
                List<Speaker> speakerList = new ArrayList<>();
                if (getRoomInfo().getCurrSpeaker() != null) {
                    speakerList.add(getRoomInfo().getCurrSpeaker());
                }
                micView.showMicList(getRoomInfo().isMicOpen(), getRoomInfo().getMicMode(), speakerList);
            } else {
                micView.clearMicList();
                // Any other mode is passed to the view as -1 with a null list.
                micView.showMicList(getRoomInfo().isMicOpen(), -1, null);
                micView.setGroupName(null, false);
            }
        } else {
            micView.clearMicList();
            List<Speaker> speakerList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(getRoomInfo().getSpeakingUserList())) {
                for (Speaker speaker : getRoomInfo().getSpeakingUserList()) {
                    if (speaker.getType() == 2) {
                        speakerList.add(speaker);
                    }
                }
            }
            GroupInfo group = null;
            GroupInfo teacherGroup = null;
            // Finds the group that holds the current user and the group that holds the teacher.
            // Both loops stop as soon as both are found, and groups without members are skipped.
            for (GroupInfo temp : getRoomInfo().getDiscGroupInfos()) {
                if (CollectionUtils.isEmpty(temp.getMembers())) {
                    continue;
                }
                for (GroupUserInfo userInfo : temp.getMembers()) {
                    if (userInfo.getId() == AccountManager.getInstance().getUserId()) {
                        group = temp;
                    }
                    if (userInfo.getId() == getRoomInfo().getTeacherId()) {
                        teacherGroup = temp;
                    }
                    if (teacherGroup != null && group != null) {
                        break;
                    }
                }
                if (teacherGroup != null && group != null) {
                    break;
                }
            }
            micView.showGroupInfo(group, speakerList,
                    getRoomInfo().getTeacherId());
            // If the teacher is in no group, the fixed label is shown with flag true. Otherwise
            // the teacher's group name is shown, with flag true only when the user's group has the
            // same id.
            if (teacherGroup == null) {
                micView.setGroupName("全员", true);
            } else {
                micView.setGroupName(teacherGroup.getName(), group != null && teacherGroup.getId() == group.getId());
            }
        }
        // Runs after every branch, so the user's own mic status is always refreshed.
        micView.setSpeakerMicStatus(getRoomInfo().getSpeakerMicStatus(AccountManager.getInstance().getUserId()));
    }

    /**
     * autoSelectLargeVideo runs first, so largeUid already reflects the user's own video mic. A
     * positive largeUid drives the large-picture path; otherwise the background video is applied
     * or the picture is cleared. Countdown and speaker details are forwarded only while the mic is
     * open.
     */
    public final void updateVideoLayout(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        autoSelectLargeVideo();
        if (getRoomInfo().getLargeUid() > 0) {
            // 显示或隐藏大画面
            Speaker largeSpeaker = getRoomInfo().getLargeUid() == getRoomInfo().getTeacherId()
                    ? getRoomInfo().getTeacherSpeaker()
                    : getRoomInfo().getSpeakerByUid(getRoomInfo().getLargeUid());
            // largeSpeaker may be null here. It is still passed on to the controller below after
            // the log.
            if (largeSpeaker == null) {
                // 找不到大画面对应的讲话人，日志上报
                VideoLogHelper.logBigSpeakerNull(episode.getId(), getRoomInfo().getLargeUid(), JsonUtils.toJson(roomInfo));
            }
            // On the first pass the teacher video is always set to match isOn. After that, this
            // path only starts playback when video is on but not playing, and never stops it.
            if (EpisodeTypes.isScrambleEpisode(episode)) {
                videoController.onSpeakerChanged(largeSpeaker);
                boolean isOn = largeSpeaker != null && largeSpeaker.isVideoOpen();
                if (initialVideoPending) {
                    playerPresenter.playTeacherVideo(isOn);
                    initialVideoPending = false;
                } else if (isOn && !playerPresenter.isTeacherVideoPlaying()) {
                    // 画面开启但播放器未在播放时，单独进行播放
                    playerPresenter.playTeacherVideo(true);
                }
            } else {
                // Only styles 1 to 3 update the large picture in non-scramble episodes; other
                // styles leave it as it is.
                if (getRoomInfo().getVideoStyle() == 1 ||
                        getRoomInfo().getVideoStyle() == 2 ||
                        getRoomInfo().getVideoStyle() == 3) {

                    if (EpisodeTypes.isMultiGroupEpisode(episode)) {
                        // A LiveEngine in a multi-group episode closes the picture after 3000 ms.
                        // Cancelling the pending task first means repeated updates restart the
                        // full 3 s wait. The lambda keeps largeSpeaker as it was when the close
                        // was scheduled. Other engines close at once.
                        if (engine instanceof LiveEngine) {
                            // 使用定时器延迟关闭画面
                            disposeDelayTask();

                            delayDisposable = Observable.timer(3 * 1000, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        videoController.onMicSpeakerChanged(largeSpeaker, false);
                                        disposeDelayTask();
                                    });
                        } else {
                            videoController.onMicSpeakerChanged(largeSpeaker, false);
                        }
                    } else {
                        videoController.onMicSpeakerChanged(largeSpeaker, true);
                    }
                }
            }
        } else {
            // 刷新背景视频
            if (episode.isHasBackgroundVideo()) {
                // The screen_display business attribute decides between playing the background
                // video and clearing the picture.
                applyBackgroundVideo(roomInfo.getBizAttr("screen_display"));
            } else {
                // 回收清空视频资源
                disposeDelayTask();
                videoController.onSpeakerCleared();
            }
        }
        if (getRoomInfo().isMicOpen()) {
            videoController.showCurrentSpeaker(getRoomInfo().getMicMode(), getRoomInfo().isVideoMicOpen(),
                    getRoomInfo().getCurrSpeaker());
            videoController.onMicTimeRemainChanged(roomInfo);
            videoController.onRoomInfoChanged(roomInfo);
        }
    }

    /**
     * Not used in scramble episodes. This method writes directly into the engine's RoomInfo. For
     * example, with uid 42, video mic open, largeUid 0 and 42 in the speaking list, largeUid
     * becomes 42 and videoStyle becomes 2. If 42 later leaves the list while still large, largeUid
     * returns to 0.
     */
    public final void autoSelectLargeVideo() {
        if (episode != null && EpisodeTypes.isScrambleEpisode(episode)) {
            return;
        }

        int uid = AccountManager.getInstance().getUserId();
        if (getRoomInfo().isVideoMicOpen() && getRoomInfo().isVideoMicOpen()
                && getRoomInfo().getLargeUid() == 0 && RoomInfoUtil.isSpeakerInList(getRoomInfo().getSpeakingUserList(), uid)) {
            // 自己成功上视频麦，自动设置自己为大画面
            getRoomInfo().setLargeUid(AccountManager.getInstance().getUserId());
            getRoomInfo().setVideoStyle(2);
        } else if (!RoomInfoUtil.isSpeakerInList(getRoomInfo().getSpeakingUserList(), uid) && getRoomInfo().getLargeUid() == uid) {
            // 自己下视频麦，清除自己为大画面视频
            getRoomInfo().setLargeUid(0);
        }
    }

    /**
     * Looks the teacher up in the engine's RoomInfo but stores the result on the roomInfo
     * argument. If the teacher is not found, a placeholder of type 1 is built from the course
     * teacher, with audio and video closed but permitted. Nothing happens when the episode, the
     * room or the course teacher is null.
     */
    public final void ensureMockTeacherSpeaker(Episode episode, RoomInfo roomInfo) {
        if (episode != null && roomInfo != null && episode.getTeacher() != null) {
            Teacher teacher = episode.getTeacher();
            Speaker teacherSpeaker = getRoomInfo().getSpeakerByUid(teacher.getUserId());
            if (teacherSpeaker == null) {
                // 房间内没有老师时，用课程信息构造老师
                UserInfo userInfo = new UserInfo();
                userInfo.setId(teacher.getUserId());
                userInfo.setType(1);
                userInfo.setName(teacher.getName());
                userInfo.setAvatar(teacher.getAvatar());
                teacherSpeaker = new Speaker(userInfo);
                teacherSpeaker.setAudioOpen(false);
                teacherSpeaker.setVideoOpen(false);
                teacherSpeaker.setAudioPermission(true);
                teacherSpeaker.setVideoPermission(true);
            }
            roomInfo.setMockTeacherSpeaker(teacherSpeaker);
        }
    }

    public final void applyBackgroundVideo(BizAttr attr) {
        // The attribute value is parsed as a JSON integer, and only 1 plays the background URL. A
        // null attribute, an episode without background video, or any other value clears the large
        // picture instead.
        if (attr != null && episode.isHasBackgroundVideo() && 1 == JsonUtils.fromJson(attr.getValue(), Integer.class).intValue()) {
            videoController.playBackgroundVideo(episode.getBackgroundVideoUrl());
        } else {
            videoController.onMicSpeakerChanged(null, false);
        }
    }

    /************************ 麦克风定时器逻辑 ************************/

    public void startMicTimer(int second) {
        // Without room info, no timer is started and the remaining time is not set.
        if (getRoomInfo() == null) {
            return;
        }
        // stopMicTimer sets the remaining time to 0, so the new value must be written after it.
        // This order also keeps only one countdown alive.
        stopMicTimer();
        getRoomInfo().setMicTimeRemain(second);
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks are skipped without decrementing while there is no speaker or the
                    // speaker is a device. For example, starting at 3 shows 2, 1, 0, and the timer
                    // stops itself at 0.
                    if (getRoomInfo().getCurrSpeaker() == null
                            || getRoomInfo().getCurrSpeaker().isDevice()) {
                        return;
                    }
                    int remainlong = getRoomInfo().getMicTimeRemain() - 1;
                    getRoomInfo().setMicTimeRemain(remainlong);
                    micView.showMicCountdown(getRoomInfo().getCurrSpeaker(), getRoomInfo().getMicTimeRemain());
                    videoController.onMicTimeRemainChanged(getRoomInfo());
                    if (remainlong <= 0) {
                        stopMicTimer();
                    }
                });
    }

    /**
     * Clears the remaining time even when no timer is running, so callers can use it as a reset.
     */
    public final void stopMicTimer() {
        if (getRoomInfo() == null) {
            return;
        }
        getRoomInfo().setMicTimeRemain(0);
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /************************ 取滤老师媒体逻辑******************************/

    /**
     * 屏蔽/取消屏蔽老师的音视频
     *
     * @param needFilterAudio 是否屏蔽或取消屏蔽音频
     * @param needFilterVideo 是否屏蔽或取消屏蔽视频
     */
    public int filterTeacherMedia(boolean needFilterAudio, boolean needFilterVideo) {
        // Returns -1 without room info or when the engine is not a LiveEngine; otherwise it
        // returns the engine's filterMedia result.
        if (engine.getRoomInfo() == null) {
            return -1;
        }
        if (!(engine instanceof LiveEngine)) {
            // 只针对 LiveEngine 调用
            return -1;
        }
        return ((LiveEngine) engine).filterMedia(engine.getRoomInfo().getTeacherId(), needFilterAudio, needFilterVideo);
    }

    /**
     * Also called from inside the delayed close's own subscriber after it fires, which leaves the
     * field null.
     */
    public final void disposeDelayTask() {
        if (delayDisposable != null && !delayDisposable.isDisposed()) {
            delayDisposable.dispose();
            delayDisposable = null;
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner context) {
        // Ends the countdown, the delayed close and the speaker-highlight poll when the activity
        // is destroyed.
        stopMicTimer();
        disposeDelayTask();
        if (queueDisposable != null) {
            queueDisposable.dispose();
        }
    }
}
