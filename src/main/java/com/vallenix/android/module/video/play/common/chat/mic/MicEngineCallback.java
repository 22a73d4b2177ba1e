/*
 * Turns engine room events into presenter updates. Most handlers end by calling updateMicList or
 * refreshMicState against the engine's current room info. Some handlers also start or stop the mic
 * countdown, or pass the event on to the optional ScrambleMicHelper. The class also runs a
 * one-second poll in mic mode 1 that highlights the loudest video speaker, and stores that
 * subscription in the presenter's queueDisposable. All shared state lives in fields of
 * MicBasePresenter; this class holds only a reference to it.
 */
package com.vallenix.android.module.video.play.common.chat.mic;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.truman.common.data.BizAttr;
import com.vallenix.android.truman.common.data.GroupActionInfo;
import com.vallenix.android.truman.common.data.GroupCreateInfo;
import com.vallenix.android.truman.common.data.GroupDissolutionInfo;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.LiveEngine;

import java.util.concurrent.TimeUnit;

import unnamed.AccountManager;
import unnamed.EpisodeTypes;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MicPermissionCallback;
import io.reactivex.Observable;
import unnamed.PermissionRequest;
import io.reactivex.schedulers.Schedulers;
import unnamed.StringUtils;
import unnamed.ToastHelper;

public class MicEngineCallback implements CallbackListener {

    public final MicBasePresenter basePresenter;

    /**
     * Used as the error handler for the highlight poll. An error is swallowed, but the interval
     * stream still ends at that point.
     */
    public static void ignoreError(Throwable throwable) {
        // ignore error
    }

    public MicEngineCallback(MicBasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    /**
     * Acts only for a LiveEngine with isPriority set and isOpen false; in that case the local mic
     * is muted and then unmuted again.
     */
    private void toggleLocalMic(boolean isOpen, boolean isPriority) {
        if (!(basePresenter.engine instanceof LiveEngine) || !isPriority || isOpen) {
            return;
        }
        ((LiveEngine) basePresenter.engine).muteLocalMic();
        ((LiveEngine) basePresenter.engine).unMuteLocalMic();
    }

    /**
     * Always clears the previous poll, which also removes any highlight, and starts a new poll
     * only in mic mode 1.
     */
    private void scheduleSpeakerRefresh(RoomInfo roomInfo) {
        clearSpeakerRefresh();
        if (basePresenter.getRoomInfo().getMicMode() != 1) {
            return;
        }

        basePresenter.queueDisposable =
                Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                aLong -> updateActiveSpeaker(aLong),
                                 throwable -> ignoreError(throwable));
    }

    /**
     * Disposes without nulling the field, then pushes a null speaker so the controller drops any
     * highlight.
     */
    private void clearSpeakerRefresh() {
        if (basePresenter.queueDisposable != null && !basePresenter.queueDisposable.isDisposed()) {
            basePresenter.queueDisposable.dispose();
        }

        basePresenter.videoController.showCurrentSpeaker(basePresenter.getRoomInfo().getMicMode(),
                basePresenter.getRoomInfo().isVideoMicOpen(), null);
    }

    /**
     * Picks the loudest video speaker. The user's own level comes from the input level on a
     * LiveEngine; others come from the output level by micId. Only levels above 0 count, and
     * strict comparison keeps the first of equal levels. For example, levels 0, 5, 5 pick index 1.
     * If all levels are 0, the highlight is cleared. If the engine is released, the method returns
     * without updating.
     */
    private void updateActiveSpeaker(Long aLong) throws Exception {
        int maxLevel = -1;
        Speaker highlightSpeaker = null;
        for (int index = 0; index < basePresenter.getRoomInfo().getVideoSpeakerCount(); ++index) {
            Speaker speaker = basePresenter.getRoomInfo().getSpeakerByIndex(index);
            // 返回值是0代表没有音量，无法比较音量大小
            if (basePresenter.engine.isRelease()) {
                // engine 已释放，不再读取音量
                return;
            }
            int level = AccountManager.isCurrentUser(speaker.getId()) && basePresenter.engine instanceof LiveEngine
                    ? ((LiveEngine) basePresenter.engine).getSpeechInputLevel()
                    : basePresenter.engine.getSpeechOutputLevel(speaker.getMicId());
            if (level > 0 && level > maxLevel) {
                maxLevel = level;
                highlightSpeaker = speaker;
            }
        }

        basePresenter.videoController.showCurrentSpeaker(basePresenter.getRoomInfo().getMicMode(),
                basePresenter.getRoomInfo().isVideoMicOpen(), highlightSpeaker);
    }

    @Override
    public void onDeviceEvent(int deviceId, boolean isOpen, boolean isPriority) {
        // The event's arguments are not used; only the mic list is redrawn.
        basePresenter.updateMicList(basePresenter.getRoomInfo());
    }

    @Override
    public void onUserBanned(int uid) {
        // Only the affected user gets a toast, but the list and layout are refreshed for everyone.
        if (uid == AccountManager.getInstance().getUserId()) {
            ToastUtils.showShort("您已被老师禁言");
        }

        // 禁言后设置成无法发言状态
        basePresenter.updateMicList(basePresenter.getRoomInfo());
        basePresenter.updateVideoLayout(basePresenter.getRoomInfo());
    }

    @Override
    public void onUserUnBanned(int uid) {
        if (uid == AccountManager.getInstance().getUserId()) {
            ToastUtils.showShort("您已被解除禁言");
        }

        basePresenter.updateMicList(basePresenter.getRoomInfo());
        basePresenter.updateVideoLayout(basePresenter.getRoomInfo());
    }

    @Override
    public void onMuteMic(int uid, boolean ban) {
        // One handler covers both directions; ban picks the message.
        if (uid == AccountManager.getInstance().getUserId()) {
            ToastUtils.showShort(ban ? "您已被老师禁言" : "您已被解除禁言");
        }

        // 禁言后设置成无法发言状态
        basePresenter.updateMicList(basePresenter.getRoomInfo());
        basePresenter.updateVideoLayout(basePresenter.getRoomInfo());
    }

    @Override
    public void onMicQueueClosed() {
        // The poll and countdown are stopped before the refresh, so the refreshed view sees a
        // remaining time of 0.
        clearSpeakerRefresh();
        basePresenter.stopMicTimer();
        basePresenter.refreshMicState(basePresenter.getRoomInfo());
        if (basePresenter.scrambleMicHelper != null) {
            basePresenter.scrambleMicHelper.onQueueClosed();
        }
    }

    @Override
    public void onMicQueueOpened() {
        // Refreshes first, then starts the highlight poll if the mode allows it.
        basePresenter.refreshMicState(basePresenter.getRoomInfo());
        scheduleSpeakerRefresh(basePresenter.getRoomInfo());
        if (basePresenter.scrambleMicHelper != null) {
            basePresenter.scrambleMicHelper.onQueueOpened();
        }
    }

    @Override
    public void onMicApplied(UserInfo micApplyInfo) {
        basePresenter.refreshMicState(basePresenter.getRoomInfo());
    }

    @Override
    public void onMicCanceled(int micId, int reason) {
        // Only micId 0 stops the countdown; other ids just refresh.
        if (micId == 0) {
            basePresenter.stopMicTimer();
        }
        basePresenter.refreshMicState(basePresenter.getRoomInfo());
    }

    @Override
    public void onMicCancelAll() {
        basePresenter.stopMicTimer();
        basePresenter.refreshMicState(basePresenter.getRoomInfo());
    }

    @Override
    public void onMicApproved(UserInfo approvedInfo, int micIndex, boolean isPriorityTimeOpen,
                              boolean isDefaultCameraOpen, boolean showApprovedMsg, boolean alreadyApproved) {
        // A countdown starts only when the queue is open, the message is shown, a mic time is set
        // and the approved user is not the teacher. When the user is approved, status 12 is set
        // and permissions are requested.
        if (basePresenter.getRoomInfo().isMicrophoneQueueOpen() && showApprovedMsg) {
            // 非老师上麦且配置了连麦时长时启动倒计时
            if (basePresenter.getRoomInfo().getMicTime() > 0 && approvedInfo.getId() != basePresenter.getRoomInfo().getTeacherId()) {
                basePresenter.startMicTimer(basePresenter.getRoomInfo().getMicTime());
            }

            // Read before the request is made, so the permission callback gets the state from
            // before the prompt.
            boolean hasAudioPermission = PermissionUtils.isGranted(android.Manifest.permission.RECORD_AUDIO);

            // 是自己上麦时
            if (approvedInfo.getId() == AccountManager.getInstance().getUserId()) {
                basePresenter.micView.setMicStatus(12);
                PermissionRequest.with(basePresenter.activity).permissions(
                        android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.CAMERA)
                        .request(new MicPermissionCallback(this, hasAudioPermission));
            }
        }

        // In teacher multi-channel episodes, approving the teacher forces the teacher's audio to
        // filtered, both in the presenter flag and on the speaker.
        if (EpisodeTypes.isTeacherMultiChannel(basePresenter.getEpisode())
                && basePresenter.getRoomInfo().getTeacherId() == approvedInfo.getId()) {
            Speaker teacher = basePresenter.getRoomInfo().getTeacherSpeaker();
            if (teacher != null) {
                basePresenter.teacherAudioFiltered = true;
                teacher.setAudioFiltered(true);
                basePresenter.updateMicList(basePresenter.getRoomInfo());
            }
        }

        basePresenter.refreshMicState(basePresenter.getRoomInfo());
        // The helper is notified after the full refresh, and only in mic mode 2 with a current
        // speaker.
        if (basePresenter.getRoomInfo().getMicMode() == 2
                && basePresenter.getRoomInfo().getCurrSpeaker() != null
                && basePresenter.scrambleMicHelper != null) {
            basePresenter.scrambleMicHelper.onMicApproved(approvedInfo,
                    micIndex,
                    isPriorityTimeOpen,
                    isDefaultCameraOpen,
                    showApprovedMsg,
                    alreadyApproved);
        }
    }

    @Override
    public void onMicrophoneSetTime(int id, int second) {
        // A positive value restarts the countdown. Zero or less stops it and shows the cleared
        // remaining time for a non-device speaker. The id is not used.
        if (second > 0) {
            basePresenter.startMicTimer(second);
        } else {
            basePresenter.stopMicTimer();
            if (basePresenter.getRoomInfo().getCurrSpeaker() != null
                    && !basePresenter.getRoomInfo().getCurrSpeaker().isDevice()) {
                basePresenter.micView.showMicCountdown(basePresenter.getRoomInfo().getCurrSpeaker(),
                        basePresenter.getRoomInfo().getMicTimeRemain());
                basePresenter.videoController.onMicTimeRemainChanged(basePresenter.getRoomInfo());
            }
        }
    }

    @Override
    public void onVideoMicEvent(boolean isOpen) {
        // Every video-mic or camera change redraws both the list and the layout.
        basePresenter.refreshMicState(basePresenter.getRoomInfo());
    }

    @Override
    public void onUserVideoSwitchChanged(int uid, boolean isOpen) {
        basePresenter.refreshMicState(basePresenter.getRoomInfo());
    }

    @Override
    public void onUserEntered(int uid) {
        // Only the user's own entry or the teacher's entry changes what is shown, so other users
        // are ignored.
        if (AccountManager.isCurrentUser(uid) || uid == basePresenter.getRoomInfo().getTeacherId()) {
            basePresenter.refreshMicState(basePresenter.getRoomInfo());
        }
    }

    @Override
    public void onUserQuited(int uid) {
        // Same filter as entry: only the user or the teacher triggers a refresh.
        if (AccountManager.isCurrentUser(uid) || uid == basePresenter.getRoomInfo().getTeacherId()) {
            basePresenter.refreshMicState(basePresenter.getRoomInfo());
        }
    }

    @Override
    public void onMicApplyPause(byte[] data) {
        if (basePresenter.scrambleMicHelper != null) {
            basePresenter.scrambleMicHelper.onMicApplyPause(data);
        }
    }

    @Override
    public void onVideoStyleEvent(int userId, int videoStyle) {
        // In scramble episodes, style 0 sends the large picture back to the teacher. Elsewhere the
        // user gets a toast when their own share starts, or when the shown speaker is the user and
        // style returns to 0.
        boolean isLive = basePresenter.getEpisode() != null
                && EpisodeTypes.isScrambleEpisode(basePresenter.getEpisode());
        if (isLive && videoStyle == 0) {
            basePresenter.getRoomInfo().setLargeUid(basePresenter.getRoomInfo().getTeacherId());
        } else if (!isLive) {
            int uid = AccountManager.getInstance().getUserId();
            if (videoStyle == 2 && userId == uid) {
                ToastHelper.show("视频画面已共享至全部学员");
            } else if (basePresenter.videoController.getSpeakerId() == uid && videoStyle == 0) {
                ToastHelper.show("已关闭视频共享画面");
            }
        }

        basePresenter.refreshMicState(basePresenter.getRoomInfo());

        // After the refresh in scramble episodes, style 4 always plays the teacher video. Style 0
        // plays it only when the teacher exists and is not video-filtered.
        if (isLive) {
            if (videoStyle == 4) {
                basePresenter.playerPresenter.playTeacherVideo(true);
            } else if (videoStyle == 0) {
                Speaker speaker = basePresenter.getRoomInfo().getTeacherSpeaker();
                basePresenter.playerPresenter.playTeacherVideo(speaker != null && !speaker.isVideoFiltered());
            }
        }
    }

    @Override
    public void onVideoYUV(int mediaType, int uid, YUVData.Frame frame) {
        // Frames for the large-picture user go to the controller and all others go to the mic
        // list. The helper also receives every frame.
        if (basePresenter.getEngine() == null) {
            return;
        }
        // 大画面用户的帧渲染到大画面，其余渲染到麦位列表
        if (uid == basePresenter.getRoomInfo().getLargeUid()) {
            basePresenter.videoController.onVideoFrame(uid, frame);
        } else {
            basePresenter.micView.renderVideoFrame(uid, frame);
        }
        if (basePresenter.scrambleMicHelper != null) {
            basePresenter.scrambleMicHelper.onVideoFrame(mediaType, uid, frame);
        }
    }

    @Override
    public void onGroupDissolution(GroupDissolutionInfo info) {
        basePresenter.updateMicList(basePresenter.getRoomInfo());
        // The group name is reset after the list refresh, so this reset wins over any name the
        // refresh set.
        basePresenter.micView.setGroupName(null, false);
    }

    @Override
    public void onGroupAction(GroupActionInfo actionInfo) {
        basePresenter.updateMicList(basePresenter.getRoomInfo());
    }

    @Override
    public void onGroupCreate(GroupCreateInfo createInfo) {
        basePresenter.updateMicList(basePresenter.getRoomInfo());
    }

    @Override
    public void onFilterMedia(int mediaType, int userId, boolean isFiltered, boolean isPriority) {
        // Events for users not in the room are dropped. For the teacher, the presenter flag
        // follows isFiltered whatever the media type.
        Speaker speaker = basePresenter.getRoomInfo().getSpeakerByUid(userId);
        if (speaker == null) {
            return;
        }

        if (basePresenter.getRoomInfo().getTeacherId() == userId) {
            basePresenter.teacherAudioFiltered = isFiltered;
        }
        basePresenter.updateMicList(basePresenter.getRoomInfo());
    }

    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        basePresenter.ensureMockTeacherSpeaker(basePresenter.getEpisode(), roomInfo);
        if (basePresenter.firstRoomInfo) {
            if (EpisodeTypes.isTeacherMultiChannel(basePresenter.getEpisode())) {
                Speaker teacher = basePresenter.getRoomInfo().getTeacherSpeaker();
                if (teacher != null) {
                    teacher.setAudioFiltered(basePresenter.teacherAudioFiltered);
                }
            }
            basePresenter.firstRoomInfo = false;
        }

        if (basePresenter.getEpisode() != null && EpisodeTypes.isScrambleEpisode(
                basePresenter.getEpisode()) && roomInfo.getLargeUid() == 0) {
            basePresenter.getRoomInfo().setLargeUid(basePresenter.getRoomInfo().getTeacherId());
        }
        basePresenter.refreshMicState(roomInfo);
        scheduleSpeakerRefresh(roomInfo);

        // 有讲话人且剩余时长大于0时继续倒计时
        if (basePresenter.getRoomInfo().getCurrSpeaker() != null
                && basePresenter.getRoomInfo().getMicTimeRemain() > 0) {
            basePresenter.startMicTimer(basePresenter.getRoomInfo().getMicTimeRemain());
        } else {
            basePresenter.stopMicTimer();
        }

        if (basePresenter.scrambleMicHelper != null) {
            basePresenter.scrambleMicHelper.onRoomInfo(roomInfo);
        }
    }

    @Override
    public void onBizAttrAction(BizAttr bizAttr) {
        // Only the screen_display key is handled; other attributes are ignored.
        if (StringUtils.isEqual(bizAttr.getKey(), "screen_display")) {
            basePresenter.applyBackgroundVideo(bizAttr);
        }
    }
}
