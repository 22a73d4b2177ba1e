/*
 * Holds the client-side state of a live class room: who is speaking, who is queued for the
 * microphone, who is banned from chat, the video layout and the class timing. The constructor
 * creates the banned, queue and speaking lists empty so the lookups can iterate them, while
 * bizAttrs, resourceInfos, micStatusList and discGroupInfos stay null until assigned. Teacher
 * lookups scan speakingUserList and fall back to a client-built teacher. getSpeakerMicStatus
 * combines the queue switch, the ban list and micMode into one Speaker status code for a user.
 */
package com.vallenix.android.truman.common.data;

import androidx.annotation.NonNull;

import com.vallenix.android.truman.common.utils.RoomInfoUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.StringUtils;

public class RoomInfo {

    /**
     * Values for micMode, read by getSpeakerMicStatus; MIC_MODE_CLOSE is the constructor default.
     */
    public final static int MIC_MODE_CLOSE = -1;
    public final static int MIC_MODE_ORDER_MIC = 0;
    public final static int MIC_MODE_FREE_MIC = 1;
    public final static int MIC_MODE_SCRAMBLE_MIC = 2;

    public final static int VIDEO_STYLE_LARGE_VIDEO_CLOSE = 0;
    public final static int VIDEO_STYLE_TEACHER_ON_LARGE_VIDEO = 1;
    public final static int VIDEO_STYLE_STUDENT_ON_LARGE_VIDEO = 2;
    public final static int VIDEO_STYLE_TEACHER_ON_SCREEN_SHARE = 3;
    public final static int VIDEO_STYLE_STUDENT_INTERACTIVE_SCREEN_BIG_VIDEO = 4;

    /**
     * getVideoSpeakerCount counts only this many leading entries of speakingUserList.
     */
    public final static int VIDEO_STUDENT_COUNT_MAX = 3;
    public final static int VIDEO_POSITION_TEACHER = 20;//大窗位置20

    private int room_id;//房间号
    private List<BizAttr> bizAttrs;
    private boolean isMicrophoneQueueOpen;//开启或关闭麦克风队列
    private int micTime;//麦上时长
    private int startDuration;//当前开启时长（从开课开始计算到现在的时长）
    private List<UserInfo> bannedUserList;//已禁言用户列表
    private boolean banAllMessage;//是否禁止全部消息
    private int userCount;//在线人数

    private int videoStyle;//视频状态
    private int largeUid; //视频管理大窗的uid
    private boolean isVideoMicOpen;//视频连麦功能状态
    private long startTime;//开课时间

    private long latestMessageId;//最新的普通消息id
    private long latestTopMessageId;//最新的置顶消息id
    private int micTimeRemain;
    private long latestStrokeId;
    private List<ResourceInfo> resourceInfos;

    /**
     * Starts with no users, the mic queue closed, mic mode closed, video mic off and cookStep at
     * TeacherIntroduce; the three lists are created here so the scans over them do not meet null.
     */
    public RoomInfo() {
        userCount = 0;
        banAllMessage = false;
        bannedUserList = new ArrayList<>();
        isMicrophoneQueueOpen = false;
        micMode = MIC_MODE_CLOSE;
        microphoneList = new ArrayList<>();
        speakingUserList = new ArrayList<>();
        isVideoMicOpen = false;
        cookStep = CookStep.TeacherIntroduce;
    }

    public List<UserInfo> getBannedUserList() {
        return bannedUserList;
    }

    /**
     * Linear scan that returns the first attribute whose key matches; returns null when bizAttrs
     * is null or empty or when no key matches.
     */
    public BizAttr getBizAttr(String key) {
        if (CollectionUtils.isEmpty(bizAttrs)) {
            return null;
        }
        for (BizAttr attr : bizAttrs) {
            if (StringUtils.isEqual(attr.getKey(), key)) {
                return attr;
            }
        }
        return null;
    }

    public List<BizAttr> getBizAttrs() {
        return bizAttrs;
    }

    /**
     * Returns the first student-type entry in speakingUserList, so with several students only the
     * earliest in list order is reported; returns null when there is none.
     */
    public Speaker getCurrSpeaker() {
        if (CollectionUtils.isEmpty(speakingUserList)) {
            return null;
        }
        for (Speaker speaker : speakingUserList) {
            if (speaker.getType() == UserInfo.USER_TYPE_STUDENT) {
                return speaker;
            }
        }
        return null;
    }

    //当前小组互动组信息
    private List<GroupInfo> discGroupInfos;

    public List<GroupInfo> getDiscGroupInfos() {
        return discGroupInfos;
    }

    //做题模式
    public CookStep cookStep;

    /**
     * Teacher's user id, or 0 when neither the speaking list nor the mock teacher yields a
     * speaker.
     */
    @Deprecated
    public int getTeacherId() {
        return getTeacherSpeaker() != null ? getTeacherSpeaker().getId() : 0;
    }

    /**
     * Scans speakingUserList in order and returns the first teacher-type speaker.
     */
    public Speaker getTeacherSpeaker() {
        if (!CollectionUtils.isEmpty(speakingUserList)) {
            for (int curPos = 0; curPos < speakingUserList.size(); ++curPos) {
                Speaker speaker = speakingUserList.get(curPos);
                if (speaker.getType() == UserInfo.USER_TYPE_TEACHER) {
                    return speaker;
                }
            }
        }
        // With no teacher in the list, falls back to the speaker given to setMockTeacherSpeaker,
        // which is null if that was never called.
        return mockTeacherSpeaker;
    }

    /**
     * 客户端自己构造的老师信息，列表中没有老师时使用
     */
    private Speaker mockTeacherSpeaker;

    /**
     * Sets the fallback that getTeacherSpeaker returns whenever speakingUserList holds no
     * teacher-type entry.
     */
    public void setMockTeacherSpeaker(@NonNull Speaker speaker) {
        mockTeacherSpeaker = speaker;
    }

    public void setDiscGroupInfos(List<GroupInfo> infos) {
        discGroupInfos = infos;
    }

    public long getRoomId() {
        return room_id;
    }

    public static enum CookStep {
        TeacherIntroduce,
        UserCook
    }

    public int getUserCount() {
        return userCount;
    }

    public boolean isMicrophoneQueueOpen() {
        return isMicrophoneQueueOpen;
    }

    public List<Integer> getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(List<Integer> myAnswer) {
        this.myAnswer = myAnswer;
    }

    public boolean isBanAllMessage() {
        return banAllMessage;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public int getMicTime() {
        return micTime;
    }

    public int getStartDuration() {
        return startDuration;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    public boolean isVideoMicOpen() {
        return isVideoMicOpen;
    }

    public void setVideoMicOpen(boolean videoMicActive) {
        isVideoMicOpen = videoMicActive;
    }

    public void setMicTime(int micTime) {
        this.micTime = micTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getLargeUid() {
        return largeUid;
    }

    public void setLargeUid(int largeUid) {
        this.largeUid = largeUid;
    }

    public long getLatestStrokeId() {
        return latestStrokeId;
    }

    public List<ResourceInfo> getResourceInfos() {
        return resourceInfos;
    }

    public void setBanAllMessage(boolean value) {
        banAllMessage = value;
    }

    /**
     * Compares against getTeacherId, so when no teacher is found it returns true only for uid 0.
     */
    @Deprecated
    public boolean isTeacher(int uid) {
        return getTeacherId() == uid;
    }

    /**
     * Index of the first speaker with this uid, or -1 when it is absent.
     */
    public int getPositionInSpeakingUserList(int uid) {
        for (int i = 0; i < speakingUserList.size(); i++) {
            if (speakingUserList.get(i).getId() == uid)
                return i;
        }
        return -1;
    }

    /**
     * Size that treats a null list as 0; the index and count helpers use it.
     */
    public int getSpeakingUserListSize() {
        return speakingUserList == null ? 0 : speakingUserList.size();
    }

    public Speaker getSpeakerByUid(int uid) {
        return RoomInfoUtil.getSpeakerFromList(speakingUserList, uid);
    }

    /**
     * Bounds-checked against getSpeakingUserListSize, so an out-of-range index or a null list
     * gives null instead of an exception.
     */
    public Speaker getSpeakerByIndex(int index) {
        if (index < 0 || index >= getSpeakingUserListSize()) {
            return null;
        }
        return speakingUserList.get(index);
    }

    /**
     * Counts open video streams among at most the first VIDEO_STUDENT_COUNT_MAX speakers. For
     * example, with five speakers whose video is open at indexes 1, 3 and 4, only indexes 0 to 2
     * are checked, so the result is 1.
     */
    public int getVideoSpeakerCount() {
        int num = getSpeakingUserListSize();
        num = num <= RoomInfo.VIDEO_STUDENT_COUNT_MAX ? num : RoomInfo.VIDEO_STUDENT_COUNT_MAX;
        int count = 0;
        for (int i = 0; i < num; ++i) {
            Speaker speaker = speakingUserList.get(i);
            if (speaker.isVideoOpen()) {
                count++;
            }
        }
        return count;
    }

    /**
     * False when there is no teacher speaker at all, including when no mock teacher is set.
     */
    public boolean isTeacherAudioOpened() {
        return getTeacherSpeaker() != null && getTeacherSpeaker().isAudioOpen();
    }

    public boolean isTeacherVideoOpened() {
        return getTeacherSpeaker() != null && getTeacherSpeaker().isVideoOpen();
    }

    //麦克风队列相关
    private int micMode;

    private List<Speaker> microphoneList;

    private List<Speaker> speakingUserList;

    public List<Speaker> getSpeakingUserList() {
        return speakingUserList;
    }

    public List<Speaker> getMicrophoneList() {
        return microphoneList;
    }

    public int getMicMode() {
        return micMode;
    }

    /**
     * Takes one of the MIC_MODE_ values; any other value makes getSpeakerMicStatus report
     * MIC_STATUS_CLOSE.
     */
    public void setMicMode(int micMode) {
        this.micMode = micMode;
    }

    //结束时间
    private long endTime;

    private List<MicStatus> micStatusList;

    public int getMicTimeRemain() {
        return micTimeRemain;
    }

    public List<MicStatus> getMicStatusList() {
        return micStatusList;
    }

    public long getLatestTopMessageId() {
        return latestTopMessageId;
    }

    //练习组选题追加
    private Question question;


    public long getLatestMessageId() {
        return latestMessageId;
    }

    private List<Integer> myAnswer;

    /**
     * The checks run in a fixed order. A closed mic queue gives MIC_STATUS_CLOSE even for a banned
     * user, then a chat ban gives MIC_STATUS_FORBIDDEN, and only then does micMode decide. Close
     * mode, scramble mode and any unlisted mode value all end at MIC_STATUS_CLOSE.
     */
    public int getSpeakerMicStatus(int userId) {
        if (!isMicOpen()) {
            return Speaker.MIC_STATUS_CLOSE;
        }
        if (isUserChatBanned(userId)) {
            return Speaker.MIC_STATUS_FORBIDDEN;
        }
        switch (micMode) {
            case MIC_MODE_CLOSE:
            case MIC_MODE_SCRAMBLE_MIC:
                break;
            // In free mode, a user on the speaking list without audio permission gets FORBIDDEN;
            // otherwise the user gets 21 when audio is open and 20 when it is closed. A user not
            // on the list gets 20.
            case MIC_MODE_FREE_MIC: {
                if (RoomInfoUtil.isSpeakerInList(speakingUserList, userId)) {
                    Speaker speaker = RoomInfoUtil.getSpeakerFromList(speakingUserList, userId);
                    if (speaker == null) {
                        return Speaker.MIC_STATUS_FREE_MODE_CLOSE;
                    }
                    if (!speaker.hasAudioPermission()) {
                        return Speaker.MIC_STATUS_FORBIDDEN;
                    }
                    return speaker.isAudioOpen() ? Speaker.MIC_STATUS_FREE_MODE_OPEN : Speaker.MIC_STATUS_FREE_MODE_CLOSE;
                }
            }
            return Speaker.MIC_STATUS_FREE_MODE_CLOSE;
            // In order mode, microphoneList is checked first, so a user waiting there is APPLIED
            // (11) even if also speaking. A user only on the speaking list is APPROVED (12) unless
            // audio permission is missing, and anyone else is CANCELED (10).
            case MIC_MODE_ORDER_MIC: {
                if (RoomInfoUtil.isSpeakerInList(microphoneList, userId)) {
                    if (RoomInfoUtil.getSpeakerFromList(microphoneList, userId) == null) {
                        return Speaker.MIC_STATUS_QUEUE_MODE_CANCELED;
                    } else {
                        return Speaker.MIC_STATUS_QUEUE_MODE_APPLIED;
                    }
                } else if (RoomInfoUtil.isSpeakerInList(speakingUserList, userId)) {
                    Speaker speaker = RoomInfoUtil.getSpeakerFromList(speakingUserList, userId);
                    if (speaker == null) {
                        return Speaker.MIC_STATUS_QUEUE_MODE_CANCELED;
                    }
                    if (!speaker.hasAudioPermission()) {
                        return Speaker.MIC_STATUS_FORBIDDEN;
                    }
                    return Speaker.MIC_STATUS_QUEUE_MODE_APPROVED;
                }
            }
            return Speaker.MIC_STATUS_QUEUE_MODE_CANCELED;
        }
        return Speaker.MIC_STATUS_CLOSE;
    }

    /**
     * A start time of 0 or less means the class has not started.
     */
    public boolean isClassStart() {
        return startTime > 0;
    }

    public boolean isUserChatBanned(int userId) {
        return RoomInfoUtil.isUserInList(bannedUserList, userId);
    }

    private boolean micApplyPause;

    public boolean isMicApplyPause() {
        return micApplyPause;
    }

    //麦克风队列是否开启
    public boolean isMicOpen() {
        return isMicrophoneQueueOpen;
    }

    public void setMicTimeRemain(int micTimeRemain) {
        this.micTimeRemain = micTimeRemain;
    }

    public void setMicrophoneQueueOpen(boolean open) {
        isMicrophoneQueueOpen = open;
    }

    /**
     * Negative counts are clamped to 0; for example, -3 is stored as 0.
     */
    public void setUserCount(int userCount) {
        this.userCount = userCount < 0 ? 0 : userCount;
    }
}
