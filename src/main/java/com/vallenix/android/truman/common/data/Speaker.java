/*
 * Describes one participant in a room's speaking or microphone list. Permission and open flags are
 * kept as integers, where only 1 counts as granted or open, and boolean accessors map them to and
 * from 1 and 0. Gson reads the user id from either a "uid" or an "id" key, and the microphone
 * number also marks whether the participant is a device.
 */
package com.vallenix.android.truman.common.data;

import com.google.gson.annotations.SerializedName;

public class Speaker {

    /**
     * Results of RoomInfo.getSpeakerMicStatus: single digits are general states, the 10s belong to
     * queue mode and the 20s to free mode.
     */
    public static final int MIC_STATUS_CLOSE = 1;//当前是关闭麦克风状态
    public static final int MIC_STATUS_FORBIDDEN = 2;//当前是被禁言状态

    public static final int MIC_STATUS_UNAVAILABILITY = 0;//空状态，表示无可用的麦位
    public static final int MIC_STATUS_QUEUE_MODE_CANCELED = 10;//排麦模式_取消麦克风排队
    public static final int MIC_STATUS_QUEUE_MODE_APPLIED = 11;//排麦模式_申请麦克风排队
    public static final int MIC_STATUS_QUEUE_MODE_APPROVED = 12;//排麦模式_麦克风排队被允准
    public static final int MIC_STATUS_FREE_MODE_CLOSE = 20;//抢麦模式_当前是关闭麦克风状态
    public static final int MIC_STATUS_FREE_MODE_OPEN = 21;//抢麦模式_当前开通麦克风权限

    //麦克风序号不小于该值时为设备
    public static final int MIN_DEVICE_MIC_ID = 10000;

    @SerializedName(value = "uid", alternate = "id")
    private int uid;
    private int type = 0;
    private String name;
    private String avatar;

    //麦克风序号
    private int channel = -1;

    //0,无权限，1有权限
    private int audioPermisson = 1;
    private int videoPermisson = 1;

    //音视频是否开启
    private int isAudioOpen = 0;
    private int isVideoOpen = 0;

    private boolean audioFiltered;
    private boolean videoFiltered;

    private long speakerDuration;
    /**
     * Marked transient, so Gson and Java serialization skip it; it holds a start time set only
     * through setSpeakStart.
     */
    private transient long speakStart;

    public @interface MicState {
    }

    /**
     * Takes the permission and open flags in their raw integer form, so callers pass 1 for granted
     * or open; any other value reads as false later.
     */
    public Speaker(int uid, int type, String name, String avatar, int channel, int audioPermisson, int videoPermisson, int audioOpenStat, int videoOpenStat, long speakerDuration) {
        this.uid = uid;
        this.type = type;
        this.name = name;
        this.avatar = avatar;
        this.channel = channel;
        this.audioPermisson = audioPermisson;
        this.videoPermisson = videoPermisson;
        this.isAudioOpen = audioOpenStat;
        this.isVideoOpen = videoOpenStat;
        this.speakerDuration = speakerDuration;
    }

    public long getSpeakerDuration() {
        return speakerDuration;
    }

    public long getSpeakStart() {
        return speakStart;
    }

    public void setSpeakStart(long speakStart) {
        this.speakStart = speakStart;
    }

    //id 就是 userid
    public int getId() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    //麦克风序号
    public int getMicId() {
        return channel;
    }

    public void setMicId(int id) {
        this.channel = id;
    }

    /**
     * Mic numbers of 10000 or more mark a device; the default channel of -1, for example, reads as
     * not a device.
     */
    public boolean isDevice() {
        return getMicId() >= MIN_DEVICE_MIC_ID;
    }

    /**
     * Any stored value other than 1 counts as no permission.
     */
    public boolean hasAudioPermission() {
        return audioPermisson == 1;
    }

    public void setAudioPermission(boolean hasPermission) {
        this.audioPermisson = hasPermission ? 1 : 0;
    }

    public boolean hasVideoPermission() {
        return videoPermisson == 1;
    }

    public void setVideoPermission(boolean hasPermission) {
        this.videoPermisson = hasPermission ? 1 : 0;
    }

    public boolean isAudioOpen() {
        return isAudioOpen == 1;
    }

    public void setAudioOpen(boolean isOpen) {
        this.isAudioOpen = isOpen ? 1 : 0;
    }

    public boolean isVideoOpen() {
        return isVideoOpen == 1;
    }

    public void setVideoOpen(boolean isOpen) {
        this.isVideoOpen = isOpen ? 1 : 0;
    }

    public boolean isAudioFiltered() {
        return audioFiltered;
    }

    public void setAudioFiltered(boolean audioFiltered) {
        this.audioFiltered = audioFiltered;
    }

    public boolean isVideoFiltered() {
        return videoFiltered;
    }

    public void setVideoFiltered(boolean videoFiltered) {
        this.videoFiltered = videoFiltered;
    }

    /**
     * A null user leaves every field at its default: uid 0, type 0, no name, mic -1, both
     * permissions granted, and audio and video closed.
     */
    public Speaker(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        this.uid = userInfo.getId();
        this.type = userInfo.getType();
        this.name = userInfo.getName();
        this.avatar = userInfo.getAvatar();
    }

}
